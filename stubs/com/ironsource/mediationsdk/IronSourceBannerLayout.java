package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/** Stand-in for LevelPlay's banner view: a plain labelled strip; a click on it is an ad click. */
public class IronSourceBannerLayout extends TextView {
    private LevelPlayBannerListener listener;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        setText("IronSource banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xffc5221f);
        setMinHeight(Math.round(size.height * activity.getResources().getDisplayMetrics().density));
        // Every tap goes straight to the listener as a click, whereas in LevelPlay clicks come
        // from the served ad.
        setOnClickListener(v -> listener.onAdClicked(IronSource.adInfo("banner")));
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }

    void loaded(AdInfo info) {
        if (listener != null) {
            listener.onAdLoaded(info);
        }
    }
}
