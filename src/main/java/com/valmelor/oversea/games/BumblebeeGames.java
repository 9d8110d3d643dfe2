/*
 * Provides a static facade over the AccountApi returned by AccountManager. signIn, logRoleInfo and
 * purchase first assert that they are on the main thread and throw IllegalStateException
 * otherwise, while signOut and logEvent make no thread check. Both logEvent overloads drop empty
 * event names with a warning instead of forwarding them.
 */
package com.valmelor.oversea.games;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.valmelor.oversea.games.core.AccountManager;
import com.valmelor.oversea.games.core.AccountApi;

/**
 * @hide
 */
public class BumblebeeGames {

    private static final String TAG = "BumblebeeGames";

    /**
     * Compares the main looper's thread with the current thread. The operation name is embedded in
     * the exception text.
     */
    private static void assertMainThread(String message) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper.getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Cannot invoke " + message + " on a background thread");
        }
    }

    /**
     * Sign in BumblebeeGames platform.
     *
     * @param activity activity
     * @param callback callback
     */
    public static void signIn(Activity activity, CompleteCallback<AccessToken> callback) {
        assertMainThread("signIn");
        getGameService().login(activity, callback);
    }

    /**
     * Unlike signIn, this has no main-thread assertion.
     */
    public static void signOut(Context context) {
        getGameService().logout(context);
    }

    /**
     * Update role info
     *
     * @param roleInfo the role info to be updated
     */
    public static void logRoleInfo(RoleInfo roleInfo) {
        assertMainThread("logRoleInfo");
        getGameService().updateRoleInfo(roleInfo);
    }

    /**
     * Log event
     *
     * @param eventName event name
     */
    public static void logEvent(String eventName) {
        // Delegates with null parameters. The overload repeats the same empty-name check.
        if (TextUtils.isEmpty(eventName)) {
            Log.w(TAG, "logEvent: event name muse not be null.");
            return;
        }
        logEvent(eventName, null);
    }

    /**
     * Log event
     *
     * @param eventName  event name
     * @param parameters event parameters
     */
    public static void logEvent(String eventName, Bundle parameters) {
        if (TextUtils.isEmpty(eventName)) {
            Log.w(TAG, "logEvent: event name muse not be null.");
            return;
        }
        getGameService().logEvent(eventName, parameters);
    }

    /**
     * Purchase a product.
     *
     * @param activity activity
     * @param options  purchase param
     * @param callback callback
     */
    public static void purchase(Activity activity, PurchaseParams options, CompleteCallback<Void> callback) {
        assertMainThread("purchase");
        getGameService().purchase(activity, options, callback);
    }

    /**
     * Resolves AccountManager's singleton on every call, so that singleton must already be
     * initialized, as SdkInitializationProvider does at startup.
     */
    private static AccountApi getGameService() {
        return AccountManager.getInstance();
    }

    private BumblebeeGames() {
    }
}
