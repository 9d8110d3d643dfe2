/*
 * Serves AdMob banner, rewarded and interstitial ads through the AdProvider interface. loadConfig
 * keeps the application context and config, initialises the Mobile Ads SDK, and starts the first
 * rewarded load once that init completes; interstitial loads start only through
 * loadInterstitialAd. Each loaded full-screen ad is held in a field until it is shown. The shared
 * callbacks clear that field on dismissal or a failed show and request the next ad, so the ready
 * checks just test the fields for null. Clicks, shows, rewards and banner impressions go to
 * AdReporter, and paid events from every format go to one AdmobRevenueLogger.
 */
package com.valmelor.oversea.games.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valmelor.oversea.games.ads.AdNetwork;
import com.valmelor.oversea.games.ads.AdProvider;
import com.valmelor.oversea.games.ads.AdReporter;
import com.valmelor.oversea.games.ads.BannerPosition;
import com.valmelor.oversea.games.ads.OnRewardListener;
import com.valmelor.oversea.games.ads.network.AdConfig;

public class AdmobAdapter extends AdProvider {

    private static final String LOG_TAG = "AdmobAd";

    /**
     * Set by loadConfig and read for the ad unit IDs in the load and banner methods, so those
     * methods must run after loadConfig.
     */
    private AdConfig config;

    /**
     * Application context taken in loadConfig and passed to every rewarded and interstitial load.
     */
    private Context context;

    /**
     * Non-null while a banner is attached; showBanner refuses to build a second one until
     * dismissBanner clears it.
     */
    private AdView bannerView;

    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show;
     * isRewardVideoReady only tests this field.
     */
    private RewardedAd rewardedAd;

    /**
     * Same lifecycle as rewardedAd: set on a successful load, cleared on dismissal or a failed
     * show, and tested by isInterstitialReady.
     */
    private InterstitialAd interstitialAd;

    /**
     * Shared by every rewarded ad this adapter loads. Dismissal or a failed show are the only
     * points where a new rewarded load is started after the first one.
     */
    private final FullScreenContentCallback rewardedCallback = new FullScreenContentCallback() {

        @Override
        public void onAdClicked() {
            Log.d(LOG_TAG, "RewardedAd was clicked.");
            AdReporter.requestRewardVideo(AdNetwork.Admob);

        }


        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d(LOG_TAG, "RewardedAd dismissed fullscreen content.");
            rewardedAd = null;

            loadRewardedAd();
        }


        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.e(LOG_TAG, "RewardedAd failed to show, " + adError.getMessage());
            // An ad that failed to show is not shown again: cleared and replaced like a dismissed one.
            rewardedAd = null;

            loadRewardedAd();
        }


        @Override
        public void onAdShowedFullScreenContent() {
            Log.d(LOG_TAG, "RewardedAd showed fullscreen content.");
            AdReporter.reportRewardVideo(AdNetwork.Admob);

        }
    };
    /**
     * Works like the rewarded callback: a dismissed or unshowable interstitial is cleared and the
     * next one is requested right away.
     */
    private final FullScreenContentCallback interstitialCallback = new FullScreenContentCallback() {

        @Override
        public void onAdClicked() {
            Log.d(LOG_TAG, "InterstitialAd was clicked.");
            AdReporter.requestInterstitial(AdNetwork.Admob);
        }


        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d(LOG_TAG, "InterstitialAd dismissed fullscreen content.");
            interstitialAd = null;

            loadInterstitialAd();
        }


        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.e(LOG_TAG, "InterstitialAd failed to show, " + adError.getMessage());
            interstitialAd = null;

            loadInterstitialAd();
        }


        @Override
        public void onAdShowedFullScreenContent() {
            Log.d(LOG_TAG, "InterstitialAd showed fullscreen content.");
            AdReporter.reportInterstitial(AdNetwork.Admob);
        }
    };

    /**
     * One logger receives paid events from the banner and from every loaded rewarded and
     * interstitial ad.
     */
    private final AdmobRevenueLogger revenueLogger = new AdmobRevenueLogger();

    @Override
    public void loadConfig(Activity activity, AdConfig config) {
        this.context = activity.getApplicationContext();
        this.config = config;

        // Init Admob.
        MobileAds.initialize(activity, status -> {
            Log.d(LOG_TAG, "MobileAds init complete.");
            // The first rewarded load waits for SDK init to complete; later loads come from the
            // rewarded callback.
            loadRewardedAd();
        });

        // Init Revenue logger
        revenueLogger.init(activity);
    }


    @Override
    public void showRewardVideo(Activity activity, String placement, OnRewardListener listener) {

        // With no loaded ad this does nothing and the listener is never called, so callers can
        // check isRewardVideoReady first.
        if (rewardedAd != null) {
            rewardedAd.show(activity, item -> {
                // The game's listener runs first, then the reward is reported.
                listener.onReward();
                AdReporter.reportRewardVideoReward(AdNetwork.Admob);
            });
        }
    }


    @Override
    public void loadInterstitialAd() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // A failed load is only logged and not retried; the next attempt comes from another call
        // to this method or from a dismissal.
        InterstitialAd.load(context, config.interstitialAdId, interstitialRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Log.d(LOG_TAG, "InterstitialAd was loaded.");
                // Callbacks and the revenue logger are attached before the ad is stored, so any ad
                // in the field already has them.
                ad.setFullScreenContentCallback(interstitialCallback);
                ad.setOnPaidEventListener(revenueLogger);

                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(LOG_TAG, "InterstitialAd load failed, " + loadAdError.getMessage());
            }
        });
    }

    @Override
    public void showInterstitial(Activity activity, String placement) {
        // Does nothing when no interstitial is loaded.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    /**
     * Returns an anchored adaptive size whose width, in dp, matches the window. Example: a 1080 px
     * decor view at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize buildBannerSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = metrics.density;

        float adWidthPixels = activity.getWindow().getDecorView().getWidth();

        // The decor view reports zero width before it is laid out, so the full display width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }

        // Converts pixels to dp; the cast drops the fraction.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    @Override
    public void showBanner(Activity activity, BannerPosition position) {

        // Only one banner at a time: a second call while one is shown is logged and ignored.
        if (bannerView != null) {
            Log.w(LOG_TAG, "Banner Ad is still showing.");
            return;
        }
        bannerView = new AdView(activity);
        bannerView.setAdUnitId(config.bannerId);
        bannerView.setAdSize(buildBannerSize(activity));
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                AdReporter.requestBanner(AdNetwork.Admob);
            }

            @Override
            public void onAdImpression() {
                AdReporter.reportBanner(AdNetwork.Admob);
            }
        });
        bannerView.setOnPaidEventListener(revenueLogger);
        // The view is added to the layout before the request goes out.
        addBannerView(activity, bannerView, position);

        AdRequest adRequest = new AdRequest.Builder().build();

        bannerView.loadAd(adRequest);
    }

    @Override
    public void dismissBanner(Activity activity) {
        if (bannerView != null) {
            removeBannerView(activity, bannerView);
            bannerView.destroy();
        }
        // Cleared even when it was already null, so a second call does nothing.
        bannerView = null;
    }

    /**
     * Starts a rewarded load with the configured unit ID. On success the ad gets the shared
     * callback and revenue logger and replaces rewardedAd.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // A failed load is not retried. Another rewarded load starts only after a shown ad is
        // dismissed or fails to show, or on the next loadConfig.
        RewardedAd.load(context, config.rewardVideoId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d(LOG_TAG, "RewardedAd was loaded.");

                ad.setFullScreenContentCallback(rewardedCallback);
                ad.setOnPaidEventListener(revenueLogger);

                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(LOG_TAG, "Ad load error: " + loadAdError.getMessage());
            }
        });
    }

    @Override
    public boolean isRewardVideoReady() {
        // True only between a successful load and the dismissal or failed show of that ad.
        return rewardedAd != null;
    }

    @Override
    public boolean isInterstitialReady() {
        return interstitialAd != null;
    }
}
