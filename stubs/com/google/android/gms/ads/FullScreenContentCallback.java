/*
 * There is no onAdImpression here, unlike AdMob's callback.
 */
package com.google.android.gms.ads;

/** Stand-in for AdMob's full-screen ad callback. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
