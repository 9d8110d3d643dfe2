package com.google.android.gms.ads.initialization;

/** Stand-in for AdMob's initialisation status. */
public final class InitializationStatus {
}
