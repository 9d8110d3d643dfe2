package com.applovin.mediation;

/** Stand-in for MAX's revenue listener. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
