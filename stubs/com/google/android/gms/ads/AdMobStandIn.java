package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Controls of the AdMob stand-in (ad serving is not rebuilt here): the revenue that each
 * impression pays (none set: no paid event), a click during the next full-screen show and a failure
 * of the next full-screen show, all set only by a test's own call. A full-screen ad shows once.
 */
public final class AdMobStandIn {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile long revenueMicros = -1;
    static volatile boolean clickNextShow;
    private static volatile boolean failNextShow;

    public static void setRevenueMicros(long micros) {
        revenueMicros = micros;
    }

    public static void clickNextShow() {
        clickNextShow = true;
    }

    public static void failNextShow() {
        failNextShow = true;
    }

    public static void paid(OnPaidEventListener listener) {
        if (listener != null && revenueMicros >= 0) {
            listener.onPaidEvent(new AdValue(AdValue.PrecisionType.ESTIMATED, "USD", revenueMicros));
        }
    }

    /** A load succeeds for a non-empty ad unit id, on the main thread. */
    public static void load(String adUnitId, Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError("No ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    /**
     * One full-screen show in AdMob's callback order; the reward, if any, runs before the close. An
     * ad that was shown before, or a show set to fail, fails to show.
     */
    public static void show(FullScreenContentCallback callback, OnPaidEventListener paidListener, Runnable reward, boolean shownBefore) {
        MAIN.post(() -> {
            if (shownBefore || failNextShow) {
                failNextShow = false;
                callback.onAdFailedToShowFullScreenContent(new AdError(shownBefore ? "The ad has already been shown" : "Show failed"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            paid(paidListener);
            if (clickNextShow) {
                clickNextShow = false;
                callback.onAdClicked();
            }
            if (reward != null) {
                reward.run();
            }
            callback.onAdDismissedFullScreenContent();
        });
    }

    private AdMobStandIn() {
    }
}
