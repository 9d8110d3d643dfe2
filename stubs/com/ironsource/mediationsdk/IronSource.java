package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

/**
 * Stand-in for the IronSource LevelPlay SDK entry. After init a rewarded video is available and
 * comes back after each show; an interstitial is ready after loadInterstitial until shown. Events
 * arrive on the main thread in LevelPlay's order.
 */
public final class IronSource {
    private static final String TAG = "IronSource";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static LevelPlayRewardedVideoListener rewardedListener;
    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean rewardedAvailable;
    private static boolean interstitialReady;

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Always null here, where IronSource answers the device's advertising id when it can read it.
     */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    /**
     * The user id is ignored here, whereas IronSource attaches it to its server-side reward
     * callbacks.
     */
    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init " + appKey);
        loadRewardedVideo();
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAvailable;
    }

    public static void showRewardedVideo(String placementName) {
        // With none available this returns without any callback, whereas LevelPlay reports
        // onAdShowFailed to the listener.
        if (!rewardedAvailable) {
            return;
        }
        rewardedAvailable = false;
        Placement placement = new Placement(placementName);
        MAIN.post(() -> {
            AdInfo info = adInfo("rewarded_video");
            rewardedListener.onAdOpened(info);
            if (IronSourceStandIn.clickNextShow) {
                IronSourceStandIn.clickNextShow = false;
                rewardedListener.onAdClicked(placement, info);
            }
            rewardedListener.onAdRewarded(placement, info);
            rewardedListener.onAdClosed(info);
            loadRewardedVideo();
        });
    }

    public static void loadInterstitial() {
        MAIN.post(() -> {
            interstitialReady = true;
            interstitialListener.onAdReady(adInfo("interstitial"));
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        // Likewise silent here, where LevelPlay calls the interstitial listener's onAdShowFailed.
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        MAIN.post(() -> {
            AdInfo info = adInfo("interstitial");
            interstitialListener.onAdOpened(info);
            interstitialListener.onAdShowSucceeded(info);
            if (IronSourceStandIn.clickNextShow) {
                IronSourceStandIn.clickNextShow = false;
                interstitialListener.onAdClicked(info);
            }
            interstitialListener.onAdClosed(info);
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        MAIN.post(() -> banner.loaded(adInfo("banner")));
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.setLevelPlayBannerListener(null);
    }

    private static void loadRewardedVideo() {
        MAIN.post(() -> {
            rewardedAvailable = true;
            if (rewardedListener != null) {
                rewardedListener.onAdAvailable(adInfo("rewarded_video"));
            }
        });
    }

    static AdInfo adInfo(String adUnit) {
        double revenue = IronSourceStandIn.revenue;
        return revenue < 0 ? null : new AdInfo(adUnit, revenue);
    }

    private IronSource() {
    }
}
