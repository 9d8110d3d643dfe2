package com.applovin.mediation;

/** Stand-in for MAX's reward. */
public final class MaxReward {
}
