/*
 * Wraps the AppLovin MAX SDK behind the AdProvider interface for rewarded, interstitial and banner
 * ads. loadConfig must run first: it stores the activity and AdConfig that every load and show
 * uses, then starts the SDK, and the first rewarded load happens only once initialization
 * completes. Rewarded and interstitial ads are each created once, reused, and reloaded whenever an
 * ad is hidden, so one is ready for the next show. All three formats share a single revenue
 * listener, and at most one banner view exists at a time.
 */
package com.valmelor.oversea.games.ads.applovin;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.valmelor.oversea.games.ads.AdProvider;
import com.valmelor.oversea.games.ads.BannerPosition;
import com.valmelor.oversea.games.ads.OnRewardListener;
import com.valmelor.oversea.games.ads.network.AdConfig;

public class ApplovinAdProvider extends AdProvider {

    private static final String TAG = "ApplovinAd";

    private Activity activity;
    private AdConfig adConfig;
    private OnRewardListener rewardListener;

    private MaxRewardedAd rewardedAd;
    /**
     * Extends the logging listener. A hidden ad triggers the next load, and a granted reward is
     * passed on to whichever OnRewardListener was stored by the latest showRewardVideo call.
     */
    private final ApplovinRewardedListener rewardedAdListener = new ApplovinRewardedListener() {

        @Override
        public void onAdHidden(MaxAd ad) {
            loadRewardedAd();
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            // Keeps the base class's logging before the reward is forwarded.
            super.onUserRewarded(ad, reward);
            // The listener is null until showRewardVideo has been called at least once.
            if (rewardListener != null) {
                rewardListener.onReward();
            }
        }

    };

    private MaxInterstitialAd interstitialAd;
    /**
     * Reloads on hide, so a new interstitial starts loading as soon as the previous one closes.
     */
    private final ApplovinInterstitialListener interstitialAdListener = new ApplovinInterstitialListener() {

        @Override
        public void onAdHidden(MaxAd ad) {
            loadInterstitialAd();
        }

    };

    private MaxAdView bannerAdView;
    private final ApplovinBannerListener bannerAdListener = new ApplovinBannerListener();

    private final ApplovinRevenueListener revenueListener = new ApplovinRevenueListener();

    /**
     * Builds the rewarded ad on the first call and reuses it afterwards, with only loadAd
     * repeated. It reads adConfig and activity, so it must not run before loadConfig has set them.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(adConfig.rewardVideoId, activity);
            rewardedAd.setListener(rewardedAdListener);
            rewardedAd.setRevenueListener(revenueListener);
        }
        rewardedAd.loadAd();
    }

    @Override
    public void loadInterstitialAd() {
        // Follows the same create-once, reload-many pattern as loadRewardedAd. Nothing here calls
        // it at startup, so interstitials load only when a caller asks for one.
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(adConfig.interstitialAdId, activity);
            interstitialAd.setListener(interstitialAdListener);
            interstitialAd.setRevenueListener(revenueListener);
        }
        interstitialAd.loadAd();
    }

    @Override
    public void loadConfig(Activity activity, AdConfig config) {
        this.activity = activity;
        this.adConfig = config;

        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        // The rewarded load waits for this callback. Until it runs, rewardedAd stays null and
        // isRewardVideoReady returns false.
        AppLovinSdk.initializeSdk(activity, configuration -> {
            Log.d(TAG, "onSdkInitialized: ");
            loadRewardedAd();
        });

        // Gives the shared revenue listener the analytics instance and preferences it reads in
        // onAdRevenuePaid.
        revenueListener.init(activity);
    }

    @Override
    public boolean isRewardVideoReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public void showRewardVideo(Activity activity, String placement, OnRewardListener rewardListener) {
        // The listener is stored even when no ad exists yet, and it replaces any earlier one.
        this.rewardListener = rewardListener;
        if (rewardedAd != null) {
            rewardedAd.showAd(placement);
        }
    }

    @Override
    public boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void showInterstitial(Activity activity, String placement) {
        if (interstitialAd != null) {
            interstitialAd.showAd(placement);
        }
    }

    @Override
    public void showBanner(Activity activity, BannerPosition pos) {
        // Only one banner is kept. Repeated calls do nothing until dismissBanner clears the field.
        if (bannerAdView != null) {
            return;
        }

        bannerAdView = new MaxAdView(adConfig.bannerId, activity);
        bannerAdView.setListener(bannerAdListener);
        bannerAdView.setRevenueListener(revenueListener);

        // The banner is 50 dp tall, converted to pixels for this activity, and spans the full
        // parent width.
        int height = AppLovinSdkUtils.dpToPx(activity, 50);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height);

        // The view is attached to the layout before loadAd is called.
        addBannerViewWithParams(activity, bannerAdView, pos, params);

        bannerAdView.loadAd();
    }

    @Override
    public void dismissBanner(Activity activity) {
        if (bannerAdView != null) {
            // The listener is cleared before destroy, so no further banner callbacks reach the
            // logging listener.
            bannerAdView.setListener(null);
            bannerAdView.destroy();
            removeBannerView(activity, bannerAdView);
        }
        // Resetting the field lets the next showBanner build a new view.
        bannerAdView = null;
    }

}
