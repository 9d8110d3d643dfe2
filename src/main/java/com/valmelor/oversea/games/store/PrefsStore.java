/*
 * Static string store over one SharedPreferences file, fetched from AppContext on every call, so
 * AppContext must hold a context before first use.
 */
package com.valmelor.oversea.games.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmelor.oversea.games.core.AppContext;

/**
 * The SDK's saved strings, in SharedPreferences of the context that AccountManager.init set.
 */
public final class PrefsStore {
    private static final String NAME = "bumblebee_sdk";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Returns null for a key never put or already removed.
        return prefs().getString(key, null);
    }

    public static void put(String key, String value) {
        // apply makes the value readable at once; the disk write happens later.
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    private PrefsStore() {
    }
}
