package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Controls of the AppLovin MAX stand-in (ad serving is not rebuilt here): the revenue in dollars
 * that each impression pays (none set: no revenue callback) and a click during the next
 * full-screen show, both set only by a test's own call.
 */
public final class AppLovinStandIn {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static volatile double revenue = -1;
    public static volatile boolean clickNextShow;

    public static void setRevenue(double dollars) {
        revenue = dollars;
    }

    public static void clickNextShow() {
        clickNextShow = true;
    }

    /** Pays the set revenue for an impression, if any is set. */
    public static void paid(com.applovin.mediation.MaxAdRevenueListener listener, com.applovin.mediation.MaxAd ad) {
        if (listener != null && revenue >= 0) {
            listener.onAdRevenuePaid(ad);
        }
    }

    private AppLovinStandIn() {
    }
}
