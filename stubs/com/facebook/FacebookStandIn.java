package com.facebook;

import android.os.Handler;
import android.os.Looper;

/**
 * Control of the Facebook login stand-in (sign-in services are not rebuilt here): the account
 * that the next login signs in, set only by a test's own call; none set: the user cancels.
 */
public final class FacebookStandIn {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static volatile String[] account;

    /** Sets the account as {id, name, email}, or none with null. */
    public static void setAccount(String id, String name, String email) {
        account = id == null ? null : new String[]{id, name, email};
    }

    private FacebookStandIn() {
    }
}
