/*
 * Receives ironSource banner callbacks. Clicks and loads are reported to AdReporter, and each load
 * also sends its AdInfo to the shared revenue logger; the other callbacks only log.
 */
package com.valmelor.oversea.games.ads.ironsource;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.valmelor.oversea.games.ads.AdNetwork;
import com.valmelor.oversea.games.ads.AdReporter;

class IronSourceBannerListener implements LevelPlayBannerListener {
    private static final String LOG_TAG = "IronSource#Banner";
    private final IronSourceRevenueLogger revenueLogger;

    public IronSourceBannerListener(IronSourceRevenueLogger revenueLogger) {
        this.revenueLogger = revenueLogger;
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdClicked: ");
        AdReporter.requestBanner(AdNetwork.IronSource);
    }

    @Override
    public void onAdLeftApplication(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdLeftApplication: ");
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        Log.e(LOG_TAG, "onAdLoadFailed: " + ironSourceError.toString());
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdLoaded: ");
        AdReporter.reportBanner(AdNetwork.IronSource);
        // Each load is counted here as a banner impression, and its revenue is logged.
        revenueLogger.logImpression(adInfo);
    }

    @Override
    public void onAdScreenDismissed(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdScreenDismissed: ");
    }

    @Override
    public void onAdScreenPresented(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdScreenPresented: ");
    }
}
