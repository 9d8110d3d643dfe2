/*
 * Static holder for the context passed to AccountManager.init; getContext returns null before that
 * call.
 */
package com.valmelor.oversea.games.core;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
