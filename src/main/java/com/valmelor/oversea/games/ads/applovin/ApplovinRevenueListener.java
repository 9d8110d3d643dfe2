/*
 * Handles paid-revenue callbacks from all ad formats. Each impression is logged to Firebase
 * Analytics as two events with the same parameters. The revenue is also added to a running total
 * saved in private SharedPreferences, and a total event fires and the sum resets once it reaches
 * 0.01. init must be called before the first callback, because analytics and prefs are null until
 * then.
 */
package com.valmelor.oversea.games.ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ApplovinRevenueListener implements MaxAdRevenueListener {

    private static final String TAG = "ApplovinRevenueEvent";
    private FirebaseAnalytics analytics;
    private SharedPreferences prefs;

    private static final String REVENUE_AMOUNT_KEY = "REVENUE_AMOUNT";

    public void init(Activity activity) {
        analytics = FirebaseAnalytics.getInstance(activity);

        // To save the revenue amount until it hits a threshold
        prefs = activity.getSharedPreferences("ApplovinRevenue", Context.MODE_PRIVATE);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Log.d(TAG, "onAdRevenuePaid: " + ad);
        // The revenue arrives as a double and is logged unchanged. The running sum, however, is
        // stored as a float.
        double revenue = ad.getRevenue();

        // Log the impression using Firebase
        Bundle impressionMap = new Bundle();

        impressionMap.putString("ad_platform", "Applovin");
        impressionMap.putString("ad_source", ad.getNetworkName());
        impressionMap.putString("ad_format", ad.getFormat().getDisplayName());
        impressionMap.putString("ad_unit_name", ad.getAdUnitId());
        impressionMap.putDouble("value", revenue);
        impressionMap.putString("currency", "USD");

        // Log ad impression revenue to Ads Revenue
        analytics.logEvent("ad_impression", impressionMap);
        analytics.logEvent("Ad_Impression_Revenue", impressionMap);

        // Log all ad revenues as a sum until it hits a threshold for custom event "Total_Ads_Revenue_001"
        SharedPreferences.Editor editor = prefs.edit();
        // The running total survives app restarts and defaults to 0 on first use. For example, a
        // stored 0.004 plus 0.003 gives 0.007, which is saved; the next 0.005 raises it to 0.012.
        float totalAmount = prefs.getFloat(REVENUE_AMOUNT_KEY, 0);
        totalAmount += revenue;

        // Log ad revenue threshold meet event
        if (totalAmount >= 0.01) {
            Bundle customEventMap = new Bundle();
            customEventMap.putDouble("value", totalAmount);
            customEventMap.putString("currency", "USD");

            analytics.logEvent("Total_Ads_Revenue_001", customEventMap);
            editor.putFloat(REVENUE_AMOUNT_KEY, 0);
        } else {
            editor.putFloat(REVENUE_AMOUNT_KEY, totalAmount);
        }

        // Either branch writes through the same editor, and apply saves it asynchronously.
        editor.apply();
    }
}
