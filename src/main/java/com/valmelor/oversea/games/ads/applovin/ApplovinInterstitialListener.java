/*
 * Receives interstitial lifecycle callbacks and logs each one. A display is reported through
 * AdReporter.reportInterstitial and a click through AdReporter.requestInterstitial.
 * ApplovinAdProvider subclasses this to reload the ad on hide.
 */
package com.valmelor.oversea.games.ads.applovin;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.valmelor.oversea.games.ads.AdNetwork;
import com.valmelor.oversea.games.ads.AdReporter;

public class ApplovinInterstitialListener implements MaxAdListener {

    private static final String TAG = "Applovin#Interstitial";

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "onAdLoaded: ");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(TAG, "onAdDisplayed: ");
        // Reporting happens when the ad is shown, not when it loads.
        AdReporter.reportInterstitial(AdNetwork.Applovin);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(TAG, "onAdHidden: ");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(TAG, "onAdClicked: ");
        // Clicks go to requestInterstitial for the same network.
        AdReporter.requestInterstitial(AdNetwork.Applovin);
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
