package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for AdMob's banner view: a plain labelled strip. A load for a non-empty ad unit id
 * makes an impression; a click on the view is an ad click.
 */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;

    public AdView(Context context) {
        super(context);
        setText("AdMob banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xff1a73e8);
        setOnClickListener(v -> adListener.onAdClicked());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight(adSize.getHeightInPixels(getContext()));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener paidListener) {
        this.paidListener = paidListener;
    }

    /** Ends the banner: a pending load makes no impression and clicks report nothing. */
    public void destroy() {
        adUnitId = null;
        setOnClickListener(null);
    }

    /**
     * Posts only an impression and a paid event; AdMob's banner also reports whether the load
     * succeeded or failed, while here a missing ad unit id reports nothing.
     */
    public void loadAd(AdRequest request) {
        AdMobStandIn.MAIN.post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                adListener.onAdImpression();
                AdMobStandIn.paid(paidListener);
            }
        });
    }
}
