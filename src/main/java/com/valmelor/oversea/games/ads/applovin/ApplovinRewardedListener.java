/*
 * Receives rewarded-ad lifecycle callbacks and logs each one. Three of them also report to
 * AdReporter for AdNetwork.Applovin: a click, the video start and the video completion.
 * ApplovinAdProvider subclasses this to reload on hide and to deliver the reward to the game.
 */
package com.valmelor.oversea.games.ads.applovin;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.valmelor.oversea.games.ads.AdNetwork;
import com.valmelor.oversea.games.ads.AdReporter;

public class ApplovinRewardedListener implements MaxRewardedAdListener {

    private static final String TAG = "Applovin#Rewarded";

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "onAdLoaded: ");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(TAG, "onAdDisplayed: ");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(TAG, "onAdClicked: ");
        // A click goes to requestRewardVideo.
        AdReporter.requestRewardVideo(AdNetwork.Applovin);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(TAG, "onAdHidden: ");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, "onAdLoadFailed: ");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(TAG, "onAdDisplayFailed: ");
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        Log.d(TAG, "onRewardedVideoStarted: ");
        // Video start is reported as the display of a rewarded video.
        AdReporter.reportRewardVideo(AdNetwork.Applovin);
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        Log.d(TAG, "onRewardedVideoCompleted: ");
        // Completion reports the reward to the server side. Granting the reward in the game
        // happens separately, in onUserRewarded of the provider's subclass.
        AdReporter.reportRewardVideoReward(AdNetwork.Applovin);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // This method only logs. The subclass calls super and then notifies the stored
        // OnRewardListener.
        Log.d(TAG, "onUserRewarded: ");
    }
}
