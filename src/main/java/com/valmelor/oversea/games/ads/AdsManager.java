/*
 * Holds the single process-wide ad provider and routes the SDK's ad calls to it. initialize first
 * makes sure user consent allows ads, then fetches the ad config from the server. On success,
 * createProvider picks a network adapter by the config's adwordsId and passes it the config. Until
 * that happens, or when the id matches no network, provider stays null: every forwarding method
 * does nothing and both readiness checks return false.
 */
package com.valmelor.oversea.games.ads;

import android.app.Activity;
import android.util.Log;

import com.valmelor.oversea.games.ads.admob.AdmobAdapter;
import com.valmelor.oversea.games.ads.applovin.ApplovinAdProvider;
import com.valmelor.oversea.games.ads.ironsource.IronSourceAdapter;
import com.valmelor.oversea.games.ads.network.AdApiProvider;
import com.valmelor.oversea.games.ads.network.AdConfig;
import com.valmelor.oversea.games.internal.http.BodyCallback;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdsManager {
    private static final String LOG_TAG = "BumblebeeAds";

    /**
     * Set before the request is sent and never cleared, so a failed fetch is not retried by
     * calling initialize again.
     */
    private final AtomicBoolean configRequested = new AtomicBoolean(false);
    /**
     * Null until the config callback assigns it; every public method checks it before use.
     */
    private AdProvider provider;

    private void fetchAdConfig(Activity activity) {
        // The ad config is requested only once.
        if (configRequested.getAndSet(true)) {
            return;
        }

        AdApiProvider.getApi().fetchConfig(Collections.emptyMap()).enqueue(new BodyCallback<AdConfig>() {
            @Override
            protected void onSuccess(AdConfig body) {
                createProvider(activity, body);
            }

            @Override
            protected void onFailed(int status, String error) {
                Log.e(LOG_TAG, "fetch ad config error: " + error);
            }
        });
    }

    /**
     * With consent already granted, the config is fetched at once. Otherwise the consent flow runs
     * and canRequestAds is checked again in its callback, because an error from the flow is only
     * logged and does not by itself decide whether ads may load.
     */
    public void initialize(Activity activity) {
        ConsentManager consentManager = ConsentManager.getInstance(activity);
        if (consentManager.canRequestAds()) {
            fetchAdConfig(activity);
        } else {
            consentManager.requestConsent(activity, error -> {
                if (error != null) {
                    Log.w(LOG_TAG, String.format("%s: %s", error.getErrorCode(), error.getMessage()));
                }
                if (consentManager.canRequestAds()) {
                    fetchAdConfig(activity);
                }
            });
        }
    }

    public void loadInterstitialAd() {
        if (provider != null) {
            provider.loadInterstitialAd();
        }
    }

    public void onResume(Activity activity) {
        if (provider != null) {
            provider.onResume(activity);
        }
    }

    private AdsManager() {
    }

    /**
     * SingletonHolder creates the instance on first use, relying on JVM class initialization to
     * build it exactly once, even across threads.
     */
    public static AdsManager getInstance() {
        return AdsManager.SingletonHolder.INSTANCE;
    }

    public void onPause(Activity activity) {
        if (provider != null) {
            provider.onPause(activity);
        }
    }

    public boolean isInterstitialAdReady() {
        if (provider != null) {
            return provider.isInterstitialReady();
        }
        return false;
    }

    public boolean isRewardVideoAdReady() {
        if (provider != null) {
            return provider.isRewardVideoReady();
        }
        return false;
    }

    /**
     * Example: a config with adwordsId 4 matches Admob's id, so an AdmobAdapter is created and
     * loadConfig hands it the same config.
     */
    private void createProvider(Activity activity, AdConfig config) {
        // Server ids match AdNetwork. Any other id leaves provider null, so all ad calls stay
        // disabled.
        if (config.adwordsId == AdNetwork.IronSource.getId()) {
            provider = new IronSourceAdapter();
        } else if (config.adwordsId == AdNetwork.Admob.getId()) {
            provider = new AdmobAdapter();
        } else if (config.adwordsId == AdNetwork.Applovin.getId()) {
            provider = new ApplovinAdProvider();
        }
        if (provider != null) {
            provider.loadConfig(activity, config);
        }
    }

    public void showRewardVideoAd(Activity activity, String placement, OnRewardListener listener) {
        if (provider != null) {
            provider.showRewardVideo(activity, placement, listener);
        }
    }

    public void showInterstitialAd(Activity activity, String placement) {
        if (provider != null) {
            provider.showInterstitial(activity, placement);
        }
    }

    public void showBannerAd(Activity activity, BannerPosition position) {
        if (provider != null) {
            provider.showBanner(activity, position);
        }
    }

    public void dismissBannerAd(Activity activity) {
        if (provider != null) {
            provider.dismissBanner(activity);
        }
    }

    private static class SingletonHolder {
        private static final AdsManager INSTANCE = new AdsManager();
    }
}
