package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's configuration. */
public final class AppLovinSdkConfiguration {
}
