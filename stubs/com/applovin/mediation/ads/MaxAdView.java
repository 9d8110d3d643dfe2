package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinStandIn;

/**
 * Stand-in for MAX's banner view: a plain labelled strip. A load for a non-empty ad unit id
 * succeeds; a click on the view is an ad click.
 */
public class MaxAdView extends TextView {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setText("AppLovin banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xff0b8043);
        setOnClickListener(v -> listener.onAdClicked(ad()));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        AppLovinStandIn.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("No ad unit id"));
                return;
            }
            listener.onAdLoaded(ad());
            AppLovinStandIn.paid(revenueListener, ad());
        });
    }

    public void destroy() {
        listener = null;
    }

    private MaxAd ad() {
        return new MaxAd(adUnitId, MaxAdFormat.BANNER, AppLovinStandIn.revenue);
    }
}
