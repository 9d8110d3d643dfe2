package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinStandIn;

/**
 * Stand-in for MAX's full-screen ads: a load for a non-empty ad unit id makes the ad ready, a
 * show uses it up and runs MAX's callback order.
 */
abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        AppLovinStandIn.MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("No ad unit id"));
            } else {
                ready = true;
                listener.onAdLoaded(ad());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement) {
        if (!ready) {
            listener.onAdDisplayFailed(ad(), new MaxError("Ad not ready"));
            return;
        }
        ready = false;
        AppLovinStandIn.MAIN.post(() -> {
            MaxAd ad = ad();
            listener.onAdDisplayed(ad);
            onStarted(ad);
            AppLovinStandIn.paid(revenueListener, ad);
            if (AppLovinStandIn.clickNextShow) {
                AppLovinStandIn.clickNextShow = false;
                listener.onAdClicked(ad);
            }
            onCompleted(ad);
            listener.onAdHidden(ad);
        });
    }

    void onStarted(MaxAd ad) {
    }

    void onCompleted(MaxAd ad) {
    }

    private MaxAd ad() {
        return new MaxAd(adUnitId, format, AppLovinStandIn.revenue);
    }
}
