/*
 * Logs the revenue of each ironSource impression to Firebase Analytics and keeps a running total
 * in SharedPreferences. The total is logged and reset once it reaches 0.01. init must run before
 * logImpression, which reads both fields that init sets.
 */
package com.valmelor.oversea.games.ads.ironsource;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

/**
 * Report revenue data received by IronSource.
 */
final class IronSourceRevenueLogger {

    private static final String LOG_TAG = "IsRevenueEventLogger";

    private static final String REVENUE_AMOUNT = "REVENUE_AMOUNT";

    private FirebaseAnalytics analytics;

    private SharedPreferences preferences;


    void init(Activity activity) {
        analytics = FirebaseAnalytics.getInstance(activity);

        // This preferences file is separate from the AdMob logger's, so each network keeps its own
        // total.
        preferences = activity.getSharedPreferences("IronSourceRevenue", Context.MODE_PRIVATE);

    }

    void logImpression(AdInfo info) {
        // A null AdInfo is ignored, and the stored total stays unchanged.
        if (info == null) {
            return;
        }

        Log.d(LOG_TAG, "onAdImpression: " + info);
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "ironSource");
        bundle.putString("ad_source", info.getAdNetwork()); //仲介商ID
        bundle.putString("ad_format", info.getAdUnit()); //广告形式
        bundle.putString("ad_unit_name", info.getInstanceName()); //广告源ID
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, info.getRevenue());
        // The same bundle is sent under two event names.
        analytics.logEvent("ad_impression", bundle);
        analytics.logEvent("Ad_Impression_Revenue", bundle);


        double estimatedPayoutUSD = info.getRevenue();
        SharedPreferences.Editor editor = preferences.edit();
        // Example: a stored 0.004 plus 0.007 is 0.011, so 0.011 is logged and the total is reset
        // to 0. A stored 0.002 plus 0.003 is 0.005, which is saved for the next impression.
        float accumulateRevenue = (float) (preferences.getFloat(REVENUE_AMOUNT, 0) + estimatedPayoutUSD);

        if (accumulateRevenue >= 0.01) {
            Bundle accumulateRevenueEvent = new Bundle();
            accumulateRevenueEvent.putDouble(FirebaseAnalytics.Param.VALUE, accumulateRevenue);
            accumulateRevenueEvent.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            analytics.logEvent("Total_Ads_Revenue_001", accumulateRevenueEvent);

            // The whole sum is reported, so nothing above 0.01 carries over.
            accumulateRevenue = 0;

            editor.putFloat(REVENUE_AMOUNT, accumulateRevenue);
        } else {
            editor.putFloat(REVENUE_AMOUNT, accumulateRevenue);
        }
        editor.apply();
    }
}
