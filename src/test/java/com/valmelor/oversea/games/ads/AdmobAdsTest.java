/*
 * Runs the shared ad tests with AdMob. Adds a test that a rewarded video and an interstitial whose
 * show fails are each replaced by a new ad that then shows normally.
 */
package com.valmelor.oversea.games.ads;

import com.belnotix.coin.pusher.slots.AppHost;
import com.google.android.gms.ads.AdMobStandIn;
import com.valmelor.oversea.games.AndroidPlatformChannel;

import org.junit.Test;

/** The ads with Admob. */
public class AdmobAdsTest extends AdNetworkTest {

    @Override
    protected AdNetwork network() {
        return AdNetwork.Admob;
    }

    @Override
    protected void setRevenue(double dollars) {
        // Revenue is set in micros, so 0.006 dollars becomes Math.round(6000.0) = 6000.
        AdMobStandIn.setRevenueMicros(Math.round(dollars * 1000000));
    }

    @Override
    protected void clickNextShow() {
        AdMobStandIn.clickNextShow();
    }

    @Test
    public void adsThatFailToShowAreReplaced() {
        AppHost.idleUntil("a rewarded video", AndroidPlatformChannel::isRewardVideoAdReady);
        AdMobStandIn.failNextShow();
        AndroidPlatformChannel.showRewardVideoAd("7,failed");
        AppHost.idle();
        // showRewardVideo waits for a ready video again, so this passes only if another ad is
        // loaded after the failed one.
        showRewardVideo("retry");
        AppHost.idleUntil("the reward", () -> AppHost.unityGot("AdvertisingCallback.AdvertisingBack(7,retry)"));

        AndroidPlatformChannel.loadInterstitialAd();
        AppHost.idleUntil("an interstitial", AndroidPlatformChannel::isInterstitialAdReady);
        AdMobStandIn.failNextShow();
        AndroidPlatformChannel.showInterstitialAd("failed");
        AppHost.idle();
        // No second loadInterstitialAd call comes before this wait, so the replacement
        // interstitial must be loaded without one.
        AppHost.idleUntil("an interstitial", AndroidPlatformChannel::isInterstitialAdReady);
        int shown = reports("/Advert/show", "InterstitialAd");
        AndroidPlatformChannel.showInterstitialAd("retry");
        AppHost.idleUntil("the impression", () -> reports("/Advert/show", "InterstitialAd") > shown);
    }
}
