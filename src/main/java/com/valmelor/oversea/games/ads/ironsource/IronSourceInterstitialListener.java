/*
 * Handles ironSource interstitial callbacks. A click goes to AdReporter.requestInterstitial, and a
 * successful show is reported and its AdInfo passed to the shared revenue logger. Close, ready,
 * open and failure callbacks only log; the adapter's subclass adds the reload on close.
 */
package com.valmelor.oversea.games.ads.ironsource;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.valmelor.oversea.games.ads.AdNetwork;
import com.valmelor.oversea.games.ads.AdReporter;

class IronSourceInterstitialListener implements LevelPlayInterstitialListener {

    private static final String LOG_TAG = "IronSource#Interstitial";

    private final IronSourceRevenueLogger revenueLogger;

    public IronSourceInterstitialListener(IronSourceRevenueLogger revenueLogger) {
        this.revenueLogger = revenueLogger;
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdClicked: " + adInfo);
        AdReporter.requestInterstitial(AdNetwork.IronSource);
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        // Only logs here; IronSourceAdapter overrides this to start the next load.
        Log.d(LOG_TAG, "onAdClosed: " + adInfo);
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        Log.e(LOG_TAG, "onAdLoadFailed: " + ironSourceError.toString());
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdOpened: " + adInfo);
    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdReady: " + adInfo);
    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        Log.e(LOG_TAG, "onAdShowFailed: " + ironSourceError.toString());
    }

    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdShowSucceeded: " + adInfo);
        AdReporter.reportInterstitial(AdNetwork.IronSource);
        // Revenue is logged on a successful show, not when the ad is ready or opened.
        revenueLogger.logImpression(adInfo);
    }
}
