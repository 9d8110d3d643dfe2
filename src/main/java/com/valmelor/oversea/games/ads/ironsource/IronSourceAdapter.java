/*
 * Serves ironSource LevelPlay ads through AdProvider and leaves ad state to the SDK: readiness
 * checks and shows call straight into the static IronSource API. loadConfig reads the app key from
 * manifest meta-data, sets up the revenue logger, registers the rewarded and interstitial
 * listeners, sets the user id, and only then initialises the SDK. The rewarded listener forwards
 * rewards to the OnRewardListener from the latest showRewardVideo call. The interstitial listener
 * loads the next interstitial whenever one closes. Banners are created, tracked and destroyed
 * here, one at a time.
 */
package com.valmelor.oversea.games.ads.ironsource;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.model.Placement;
import com.valmelor.oversea.games.ads.AdProvider;
import com.valmelor.oversea.games.ads.BannerPosition;
import com.valmelor.oversea.games.ads.MetaDataUtils;
import com.valmelor.oversea.games.ads.OnRewardListener;
import com.valmelor.oversea.games.ads.network.AdConfig;

public class IronSourceAdapter extends AdProvider {

    private static final String LOG_TAG = "IronSourceAd";
    private static final String APP_KEY_META_NAME = "IRON_SOURCE_APP_KEY";

    /**
     * Listener from the latest showRewardVideo call; it stays set after a reward until the next
     * showRewardVideo replaces it.
     */
    private OnRewardListener rewardListener;

    private IronSourceBannerLayout bannerView;

    private final IronSourceRevenueLogger revenueLogger = new IronSourceRevenueLogger();


    @Override
    public void loadConfig(Activity activity, AdConfig config) {
        String appKey = MetaDataUtils.getMetaString(activity, APP_KEY_META_NAME);

        // Without the key nothing below runs: no listeners, no revenue logger and no SDK init.
        if (TextUtils.isEmpty(appKey)) {
            Log.e(LOG_TAG, "Cannot find `" + APP_KEY_META_NAME + "` meta data.");
            return;
        }

        // Init Revenue Logger
        revenueLogger.init(activity);

        // Init SDK
        IronSource.shouldTrackNetworkState(activity, true);

        IronSource.setLevelPlayRewardedVideoListener(new IronSourceRewardedListener(revenueLogger) {
            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                // The superclass reports the reward first; the game's listener is called after
                // that, and only if a show has set one.
                super.onAdRewarded(placement, adInfo);
                if (rewardListener != null){
                    rewardListener.onReward();
                }

            }
        });

        IronSource.setLevelPlayInterstitialListener(new IronSourceInterstitialListener(revenueLogger) {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                super.onAdClosed(adInfo);
                // Each closed interstitial starts the next load.
                IronSource.loadInterstitial();
            }
        });

        // Set user id
        String advertiserId = IronSource.getAdvertiserId(activity);
        // The SDK's advertiser id becomes the user id, and it is set before init.
        IronSource.setUserId(advertiserId);

        IronSource.init(activity, appKey);
    }

    @Override
    public boolean isRewardVideoReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * Load interstitial Ad.
     */
    @Override
    public void loadInterstitialAd() {
        IronSource.loadInterstitial();
    }

    @Override
    public void onPause(Activity activity) {
        // Forwards the Activity lifecycle to the SDK.
        IronSource.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    /**
     * Show reward video.
     */
    @Override
    public void showRewardVideo(Activity activity, String placement, OnRewardListener listener) {
        // The listener is stored before the show so the reward callback can reach it.
        this.rewardListener = listener;
        IronSource.showRewardedVideo(placement);
    }

    @Override
    public boolean isInterstitialReady() {
        return IronSource.isInterstitialReady();
    }

    /**
     * Show interstitial Ad.
     */
    @Override
    public void showInterstitial(Activity activity, String placement) {
        IronSource.showInterstitial(placement);
    }

    @Override
    public void showBanner(Activity activity, BannerPosition position) {

        // Only one banner at a time: a second call while one is shown is logged and ignored.
        if (bannerView != null) {
            Log.w(LOG_TAG, "Banner Ad is still showing.");
            return;
        }
        bannerView = IronSource.createBanner(activity, ISBannerSize.SMART);

        bannerView.setLevelPlayBannerListener(new IronSourceBannerListener(revenueLogger));

        // The banner is loaded before it is added to the layout.
        IronSource.loadBanner(bannerView);

        addBannerView(activity, bannerView, position);
    }

    @Override
    public void dismissBanner(Activity activity) {
        if (bannerView != null) {
            removeBannerView(activity, bannerView);
            IronSource.destroyBanner(bannerView);
        }

        // Cleared even when no banner existed, so repeated calls do nothing.
        bannerView = null;
    }

}
