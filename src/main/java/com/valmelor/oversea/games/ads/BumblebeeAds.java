/*
 * Static entry point for games: each public method forwards to the AdsManager singleton, so
 * initialize must run before any ad can load or show. The banner methods first check that they run
 * on the main thread, since banner providers add and remove views. The other methods do no thread
 * check.
 */
package com.valmelor.oversea.games.ads;

import android.app.Activity;
import android.os.Looper;

public class BumblebeeAds {
    public static final String TAG = "BumblebeeAds";

    /**
     * Compares the current thread with the main looper's thread and otherwise throws
     * IllegalStateException naming the calling method.
     */
    private static void assertMainThread(String methodName) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    public static void dismissBannerAd(final Activity activity) {
        assertMainThread("dismissBannerAd");
        getImpl().dismissBannerAd(activity);
    }

    private static AdsManager getImpl() {
        return AdsManager.getInstance();
    }

    public static void initialize(final Activity activity) {
        AdsManager.getInstance().initialize(activity);
    }

    public static boolean isInterstitialAdReady() {
        return getImpl().isInterstitialAdReady();
    }

    public static boolean isRewardVideoAdReady() {
        return getImpl().isRewardVideoAdReady();
    }

    @Deprecated
    public static void showInterstitialAd() {
    }

    @Deprecated
    public static void showInterstitialAd(String placement) {
    }

    public static void loadInterstitialAd() {
        getImpl().loadInterstitialAd();
    }

    @Deprecated
    public static void showRewardVideoAd(OnRewardListener listener) {
    }

    @Deprecated
    public static void showRewardVideoAd(String placement, OnRewardListener listener) {
    }

    public static void onPause(final Activity activity) {
        AdsManager.getInstance().onPause(activity);
    }

    public static void onResume(final Activity activity) {
        AdsManager.getInstance().onResume(activity);
    }

    /**
     * Shows a banner ads to the user.
     *
     * @param activity to display the banner ad
     */
    public static void showBannerAd(final Activity activity) {
        // Defaults to the bottom position; the overload it delegates to repeats the thread check.
        assertMainThread("showBannerAd");
        showBannerAd(activity, BannerPosition.BOTTOM);
    }

    /**
     * The integer goes through BannerPosition.fromValue, so 1 places the banner at the top and
     * every other value at the bottom.
     */
    public static void showBannerAd(final Activity activity, int position) {
        assertMainThread("showBannerAd");
        getImpl().showBannerAd(activity, BannerPosition.fromValue(position));
    }

    /**
     * These convenience overloads pass an empty placement and forward it unchanged; unlike the
     * banner methods, they throw no thread exception here.
     */
    public static void showInterstitialAd(Activity activity) {
        showInterstitialAd(activity, "");
    }

    public static void showInterstitialAd(Activity activity, String placement) {
        getImpl().showInterstitialAd(activity, placement);
    }

    public static void showRewardVideoAd(Activity activity, OnRewardListener listener) {
        showRewardVideoAd(activity, "", listener);
    }

    public static void showRewardVideoAd(Activity activity, String placement, OnRewardListener listener) {
        getImpl().showRewardVideoAd(activity, placement, listener);
    }

    public static void showBannerAd(final Activity activity, BannerPosition position) {
        assertMainThread("showBannerAd");
        getImpl().showBannerAd(activity, position);
    }
}
