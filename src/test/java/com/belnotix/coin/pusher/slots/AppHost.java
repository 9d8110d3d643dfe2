/*
 * Test helper that reads the manifest's base URL to start one BackendServer per process, routes
 * the Play services advertising-id bind intent to the ADVERTISING_ID binder, and launches
 * GameActivity. The main looper is paused, so answers posted from other threads run only while
 * idle or idleUntil drive it. The backend and UnityPlayer.MESSAGES are static and shared by every
 * test in the class.
 */
package com.belnotix.coin.pusher.slots;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdServiceStandIn;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host of the app under test: the backend stand-in on the port of the base-URL setting, Play
 * services' advertising-id service, and the launch of GameActivity. Each test class runs in its
 * own process, as an app does.
 */
public final class AppHost {
    public static final AdvertisingIdServiceStandIn ADVERTISING_ID = new AdvertisingIdServiceStandIn();
    private static BackendServer backend;

    /** Starts the backend stand-in once per process, answering the given ad network id. */
    public static BackendServer backend(int adwordsId) throws Exception {
        // Later calls reuse the running server and only change its adwordsId, so the first call
        // fixes the port.
        if (backend == null) {
            android.content.Context context = RuntimeEnvironment.getApplication();
            String baseUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("com.valmelor.oversea.games.BASE_URL");
            // getPort reads the URL's explicit port, for example 8080 from a base URL ending in
            // :8080/.
            backend = new BackendServer(URI.create(baseUrl).getPort(), adwordsId);
        }
        backend.adwordsId = adwordsId;
        return backend;
    }

    /** Launches GameActivity as the launcher does and lets the start settle. */
    public static ActivityController<GameActivity> launch() {
        // Same action and package that AdvertisingIdClient binds with, so its bindService connects
        // to ADVERTISING_ID.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.google.android.gms", "AdvertisingIdService"), ADVERTISING_ID);
        // Cleared before the launch so assertions see only messages sent from this launch onward.
        UnityPlayer.MESSAGES.clear();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs the main looper, with the backend's answers, until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            // The deadline is twenty seconds from the first check, stepping 50 ms at a time.
            if (System.nanoTime() > deadline) {
                fail("timed out waiting for " + what);
            }
            step(50);
        }
        // A last idle runs tasks posted during the final step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers that are already on their way arrive. */
    public static void idle() {
        long until = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(300);
        // Steps for a fixed 300 ms in 20 ms slices, whatever arrives.
        while (System.nanoTime() < until) {
            step(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void step(long millis) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        looper.idle();
        // After running due tasks, waits up to millis for work posted from other threads.
        looper.poll(millis);
    }

    public static boolean logged(String tag, String text) {
        // True when any recorded message under the tag contains the text, not only the latest one.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    public static boolean unityGot(String message) {
        return UnityPlayer.MESSAGES.contains(message);
    }

    private AppHost() {
    }
}
