/*
 * Thin wrapper over android.util.Log that puts every info, warning and error line under one tag
 * for filtering.
 */
package com.valmelor.oversea.games.log;

import android.util.Log;

/**
 * The SDK's log lines, all under one tag.
 */
public final class Logger {
    private static final String TAG = "BumblebeeSdk";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    private Logger() {
    }
}
