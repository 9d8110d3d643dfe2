/*
 * Handles ironSource rewarded-video callbacks. Clicks, opens and rewards are reported to
 * AdReporter, and the AdInfo of each opened ad is passed to the shared revenue logger.
 * Availability, close and show-failure callbacks only log. IronSourceAdapter subclasses it so
 * rewards also reach the game's reward listener.
 */
package com.valmelor.oversea.games.ads.ironsource;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.valmelor.oversea.games.ads.AdNetwork;
import com.valmelor.oversea.games.ads.AdReporter;

class IronSourceRewardedListener implements LevelPlayRewardedVideoListener {

    private static final String LOG_TAG = "IronSource#Rewarded";

    private final IronSourceRevenueLogger revenueLogger;

    public IronSourceRewardedListener(IronSourceRevenueLogger revenueLogger) {
        this.revenueLogger = revenueLogger;
    }

    @Override
    public void onAdAvailable(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdAvailable: " + adInfo);
    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdClicked: " + adInfo);
        AdReporter.requestRewardVideo(AdNetwork.IronSource);
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdClosed: " + adInfo);
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdOpened: " + adInfo);
        // Opening the ad counts as the impression, so it is reported and its revenue is logged
        // here.
        AdReporter.reportRewardVideo(AdNetwork.IronSource);
        revenueLogger.logImpression(adInfo);
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        Log.d(LOG_TAG, "onAdRewarded: " + adInfo);
        // Reports only; IronSourceAdapter's override calls the game's listener after this.
        AdReporter.reportRewardVideoReward(AdNetwork.IronSource);
    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        Log.e(LOG_TAG, "onAdShowFailed: " + ironSourceError.toString());
    }

    @Override
    public void onAdUnavailable() {
        // Only logged; isRewardVideoReady reads readiness from the SDK rather than from this
        // callback.
        Log.d(LOG_TAG, "onAdUnavailable: ");
    }

}
