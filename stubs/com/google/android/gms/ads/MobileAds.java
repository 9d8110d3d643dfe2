package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for AdMob's SDK entry: initialisation completes on the main thread. */
public final class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdMobStandIn.MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    private MobileAds() {
    }
}
