/*
 * Turns each AdMob paid event into a Firebase Analytics revenue event. It then adds the amount to
 * a total kept in SharedPreferences and logs that total as its own event once it reaches 0.01.
 * init must run before the first paid event, because both the analytics instance and the
 * preferences are set there.
 */
package com.valmelor.oversea.games.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdValue.PrecisionType;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Log revenue data received by Admob.
 */
final class AdmobRevenueLogger implements OnPaidEventListener {

    private static final String LOG_TAG = "AdmobRevenueEventLogger";

    private static final String REVENUE_AMOUNT = "REVENUE_AMOUNT";

    private FirebaseAnalytics analytics;
    private SharedPreferences preferences;

    public void init(Activity activity) {
        analytics = FirebaseAnalytics.getInstance(activity);
        preferences = activity.getSharedPreferences("AdmobRevenue", Context.MODE_PRIVATE);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {

        Log.d(LOG_TAG, "onPaidEvent: " + adValue);
        // AdValue is given in micros: 5000 micros becomes 0.005.
        double revenue = adValue.getValueMicros() / 1000000.0;
        Bundle bundle = new Bundle();

        bundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        // The currency is always sent as USD.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        String precisionType;
        // Maps the SDK's precision constant to a readable name; any other value is logged as
        // "Invalid".
        switch (adValue.getPrecisionType()) {
            case PrecisionType.ESTIMATED:
                precisionType = "ESTIMATED";
                break;
            case PrecisionType.PUBLISHER_PROVIDED:
                precisionType = "PUBLISHER_PROVIDED";
                break;
            case PrecisionType.PRECISE:
                precisionType = "PRECISE";
                break;
            case PrecisionType.UNKNOWN:
                precisionType = "UNKNOWN";
                break;
            default:
                precisionType = "Invalid";
                break;
        }

        bundle.putString("precisionType", precisionType);
        analytics.logEvent("Ad_Impression_Revenue", bundle);

        SharedPreferences.Editor editor = preferences.edit();
        // The total is stored as a float. Example: a stored 0.006 plus 0.005 gives 0.011, which
        // reaches the threshold, so 0.011 is logged and the stored total goes back to 0. A stored
        // 0.003 plus 0.005 gives 0.008, which is just saved.
        float accumulateRevenue = (float) (preferences.getFloat(REVENUE_AMOUNT, 0) + revenue);
        if (accumulateRevenue >= 0.01) {
            Bundle accumulateRevenueEvent = new Bundle();
            accumulateRevenueEvent.putDouble(FirebaseAnalytics.Param.VALUE, accumulateRevenue);
            accumulateRevenueEvent.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            analytics.logEvent("Total_Ads_Revenue_001", accumulateRevenueEvent);

            // The whole sum is reported, so nothing above the threshold carries over.
            accumulateRevenue = 0;

            editor.putFloat(REVENUE_AMOUNT, accumulateRevenue);
        } else {
            editor.putFloat(REVENUE_AMOUNT, accumulateRevenue);
        }
        // apply writes the new total asynchronously.
        editor.apply();
    }
}
