/*
 * Defines the contract each ad network adapter fulfils. AdsManager creates one provider from the
 * server config and hands it that config through loadConfig. It then forwards interstitial, reward
 * video and banner calls, plus activity resume and pause, to that provider. Subclasses implement
 * loading and showing, and use the protected helpers to attach and detach their banner view on the
 * activity's content FrameLayout.
 */
package com.valmelor.oversea.games.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.valmelor.oversea.games.ads.network.AdConfig;

public abstract class AdProvider {
    /**
     * AdsManager calls this right after constructing the provider, passing the config fetched from
     * the server.
     */
    public abstract void loadConfig(Activity activity, AdConfig config);

    public abstract void loadInterstitialAd();

    public abstract boolean isInterstitialReady();

    public abstract void showInterstitial(Activity activity, String placement);

    public abstract boolean isRewardVideoReady();

    public abstract void showRewardVideo(Activity activity, String scene, OnRewardListener listener);

    public abstract void showBanner(Activity activity, BannerPosition position);

    public abstract void dismissBanner(Activity activity);

    /**
     * Both lifecycle hooks do nothing by default; AdsManager forwards the activity's resume and
     * pause here, so a subclass overrides them only when its network needs them.
     */
    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    /**
     * The banner spans the full width at its own height, pinned to the top or bottom; if the
     * content view is not a FrameLayout, the banner is not added and no error is raised.
     */
    protected void addBannerView(Activity activity, View adView, BannerPosition bannerPosition) {
        Window window = activity.getWindow();
        View rootView = window.getDecorView().findViewById(android.R.id.content);
        if (rootView instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = bannerPosition == BannerPosition.TOP ? Gravity.TOP : Gravity.BOTTOM;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            FrameLayout layout = (FrameLayout) rootView;
            layout.addView(adView, params);
        }
    }

    /**
     * Sets gravity on the caller's params object itself, overwriting any gravity it held, so size
     * and margins come from the caller and position from bannerPosition.
     */
    protected void addBannerViewWithParams(Activity activity,
                                           View adView, BannerPosition bannerPosition, FrameLayout.LayoutParams params) {
        Window window = activity.getWindow();
        View rootView = window.getDecorView().findViewById(android.R.id.content);
        if (rootView instanceof FrameLayout) {
            params.gravity = bannerPosition == BannerPosition.TOP ? Gravity.TOP : Gravity.BOTTOM;
            FrameLayout layout = (FrameLayout) rootView;
            layout.addView(adView, params);
        }
    }

    /**
     * Looks up the same content view as the add helpers, so a banner added through them is removed
     * from the layout it was placed in.
     */
    protected void removeBannerView(Activity activity, View adView) {
        Window window = activity.getWindow();
        View view = window.getDecorView().findViewById(android.R.id.content);
        if (view instanceof FrameLayout) {
            FrameLayout layout = (FrameLayout) view;
            layout.removeView(adView);
        }
    }
}
