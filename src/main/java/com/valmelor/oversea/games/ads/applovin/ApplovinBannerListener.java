/*
 * Receives banner lifecycle callbacks from the AppLovin SDK and logs each one under a single tag.
 * Two events are also passed to AdReporter for AdNetwork.Applovin: a loaded banner goes to
 * reportBanner and a click goes to requestBanner. The failure callbacks only log and carry no
 * error details.
 */
package com.valmelor.oversea.games.ads.applovin;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.valmelor.oversea.games.ads.AdNetwork;
import com.valmelor.oversea.games.ads.AdReporter;

public class ApplovinBannerListener implements MaxAdViewAdListener {

    private static final String TAG = "Applovin#Banner";

    @Override
    public void onAdExpanded(MaxAd ad) {
        Log.d(TAG, "onAdExpanded: ");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Log.d(TAG, "onAdCollapsed: ");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "onAdLoaded: ");
        // Called on each successful load, which may happen more than once for the same view.
        AdReporter.reportBanner(AdNetwork.Applovin);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(TAG, "onAdDisplayed: ");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(TAG, "onAdHidden: ");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(TAG, "onAdClicked: ");
        // A click reports through requestBanner, not reportBanner.
        AdReporter.requestBanner(AdNetwork.Applovin);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, "onAdLoadFailed: ");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(TAG, "onAdDisplayFailed: ");
    }
}
