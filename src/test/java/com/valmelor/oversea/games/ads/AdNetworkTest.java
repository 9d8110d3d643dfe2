/*
 * Shared ad tests that run once for each network subclass. startWithTheNetwork starts a backend
 * whose ad config names that network, and each test drives AndroidPlatformChannel and waits on the
 * ad reports the backend records. Every count is taken as a baseline before the action, and each
 * wait is for growth past it, so a report from an earlier show cannot end a wait early.
 */
package com.valmelor.oversea.games.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belnotix.coin.pusher.slots.AppHost;
import com.belnotix.coin.pusher.slots.AppRunner;
import com.belnotix.coin.pusher.slots.GameActivity;
import com.valmelor.oversea.games.AndroidPlatformChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/**
 * Rewarded videos, interstitials, banners, ad reports and revenue through AndroidPlatformChannel
 * as the game calls it, for the ad network that the backend names; each network's test class runs
 * them.
 */
@RunWith(AppRunner.class)
public abstract class AdNetworkTest {
    protected BackendServer backend;
    /**
     * Kept so that subclasses can drive the activity's lifecycle, as the IronSource pause and
     * resume test does.
     */
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    /**
     * The backend puts this network's id in the ad config, and reports filters on the same id.
     */
    protected abstract AdNetwork network();

    /** Makes each impression of the network's stand-in pay this much. */
    protected abstract void setRevenue(double dollars);

    /** Makes the next full-screen show of the network's stand-in include a click. */
    protected abstract void clickNextShow();

    @Before
    public void startWithTheNetwork() throws Exception {
        backend = AppHost.backend(network().getId());
        controller = AppHost.launch();
        activity = controller.get();
    }

    /**
     * Counts the requests on a path whose adtype_alias equals adType and whose adwords_id equals
     * this network's id as text. Reports tagged with another network or ad type are not counted.
     */
    protected int reports(String path, String adType) {
        int count = 0;
        for (BackendServer.Request request : backend.requests(path)) {
            if (adType.equals(request.fields.get("adtype_alias"))
                    && String.valueOf(network().getId()).equals(request.fields.get("adwords_id"))) {
                count++;
            }
        }
        return count;
    }

    protected void showRewardVideo(String placement) {
        AppHost.idleUntil("a rewarded video", AndroidPlatformChannel::isRewardVideoAdReady);
        int rewards = reports("/Advert/succ_show", "rewardVideo");
        // The argument is "<number>,<placement>". The reward test expects the same pair back in
        // AdvertisingBack, as in "7,level_end".
        AndroidPlatformChannel.showRewardVideoAd("7," + placement);
        AppHost.idleUntil("the reward report", () -> reports("/Advert/succ_show", "rewardVideo") > rewards);
    }

    @Test
    public void rewardedVideoRewardsTheGame() {
        showRewardVideo("level_end");
        AppHost.idleUntil("the reward", () -> AppHost.unityGot("AdvertisingCallback.AdvertisingBack(7,level_end)"));
    }

    @Test
    public void interstitialIsShownAndReloadedAfterClose() {
        AndroidPlatformChannel.loadInterstitialAd();
        int shown = reports("/Advert/show", "InterstitialAd");
        // Loads once but shows twice. The second pass waits for isInterstitialAdReady again, so it
        // passes only if a new interstitial is loaded after the first closes. With shown at 0, the
        // waits are for 1 and then 2 impressions.
        for (int i = 1; i <= 2; i++) {
            AppHost.idleUntil("an interstitial", AndroidPlatformChannel::isInterstitialAdReady);
            AndroidPlatformChannel.showInterstitialAd("menu");
            int expected = shown + i;
            AppHost.idleUntil("the impression", () -> reports("/Advert/show", "InterstitialAd") == expected);
        }
    }

    @Test
    public void bannerIsShownAtTheBottomAndDismissed() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A ready rewarded video is taken as the sign that the ad provider has started before a
        // banner is asked for.
        AppHost.idleUntil("the ad provider", AndroidPlatformChannel::isRewardVideoAdReady);
        AndroidPlatformChannel.showBannerAd();
        AppHost.idle();
        // Child 0 is the activity's own content and child 1 is the banner, which must sit at the
        // bottom at full width.
        assertEquals(2, content.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);

        AndroidPlatformChannel.dismissBannerAd();
        AppHost.idle();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void clicksImpressionsAndRewardsAreReportedToTheBackend() {
        int bannerClicks = reports("/Advert/click", "banner");
        int bannerShows = reports("/Advert/show", "banner");
        int videoClicks = reports("/Advert/click", "rewardVideo");
        int videoShows = reports("/Advert/show", "rewardVideo");
        AppHost.idleUntil("the ad provider", AndroidPlatformChannel::isRewardVideoAdReady);
        AndroidPlatformChannel.showBannerAd();
        AppHost.idleUntil("the banner impression", () -> reports("/Advert/show", "banner") > bannerShows);
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        banner.performClick();
        AppHost.idleUntil("the banner click", () -> reports("/Advert/click", "banner") > bannerClicks);

        // The click is set up before the show so that the rewarded video records both a click and
        // an impression.
        clickNextShow();
        showRewardVideo("shop");
        AppHost.idleUntil("the video reports", () -> reports("/Advert/click", "rewardVideo") > videoClicks
                && reports("/Advert/show", "rewardVideo") > videoShows);
    }

    @Test
    public void revenueIsLoggedAndTotalledUntilOneCent() {
        // Three impressions of 0.006 dollars should log three revenue lines but only one total, at
        // 0.012. The first two impressions sum to 0.012, which is past one cent, and the third
        // alone stays below it.
        setRevenue(0.006);
        for (int i = 0; i < 3; i++) {
            showRewardVideo("revenue");
        }
        AppHost.idle();
        long impressions = ShadowLog.getLogsForTag("FA").stream()
                .filter(item -> item.msg.startsWith("Ad_Impression_Revenue") && item.msg.contains("currency=USD") && item.msg.contains("value=0.006")).count();
        long totals = ShadowLog.getLogsForTag("FA").stream()
                .filter(item -> item.msg.startsWith("Total_Ads_Revenue_001 currency=USD value=0.012")).count();
        assertTrue("impressions: " + impressions, impressions >= 3);
        assertEquals(1, totals);
    }
}
