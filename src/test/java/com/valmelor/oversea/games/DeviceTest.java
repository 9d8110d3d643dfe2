/*
 * Robolectric tests of AndroidPlatformChannel's device features against a launched GameActivity,
 * plus AppConfig's reading of manifest meta-data. Each test checks an observable effect: the
 * vibrator shadow, started intents, log lines, or thrown exceptions.
 */
package com.valmelor.oversea.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import com.belnotix.coin.pusher.slots.AppHost;
import com.belnotix.coin.pusher.slots.AppRunner;
import com.belnotix.coin.pusher.slots.GameActivity;
import com.valmelor.oversea.games.core.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;

/** Vibration, advertising id, share, in-app review and the SDK settings. */
@RunWith(AppRunner.class)
public class DeviceTest {

    @Test
    public void vibrateRunsTheVibratorThatLong() throws Exception {
        GameActivity activity = AppHost.launch().get();
        AndroidPlatformChannel.vibrate(120);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The duration passed to vibrate reaches the vibrator unchanged.
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void advertisingIdComesFromPlayServicesOffTheMainThread() throws Exception {
        AppHost.launch();
        // getGaid runs on a pool thread because it throws on the main thread. Checked exceptions
        // are wrapped so the lambda compiles, and they surface from gaid.get() as an
        // ExecutionException.
        CompletableFuture<String> gaid = CompletableFuture.supplyAsync(() -> {
            try {
                return AndroidPlatformChannel.getGaid();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Service connection callbacks run on the main looper, so the test thread must keep
        // stepping it while the worker waits, instead of blocking on get.
        AppHost.idleUntil("the advertising id", gaid::isDone);
        assertEquals(AppHost.ADVERTISING_ID.id, gaid.get());
        // The test thread is Robolectric's main thread, so a direct call throws.
        assertThrows(IllegalStateException.class, AndroidPlatformChannel::getGaid);
    }

    @Test
    public void shareOpensTheShareSheetWithTheStoreLink() throws Exception {
        GameActivity activity = AppHost.launch().get();
        AndroidPlatformChannel.share();
        // Lets work that share posted to the main looper run before the started intent is read.
        AppHost.idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.newbee.screw.master.pin.puzzle",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void inAppReviewIsRequestedThenLaunched() throws Exception {
        AppHost.launch();
        AndroidPlatformChannel.openInAppReview();
        AppHost.idleUntil("the review flow", () -> AppHost.logged("PlayReview", "review flow shown over GameActivity"));
    }

    @Test
    public void settingsComeFromTheManifestAndMissingOnesThrow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
        // The copy is taken before the removals so putAll can restore the deleted keys.
        Bundle saved = new Bundle(metaData);
        // The package's meta-data Bundle is edited in place, so AppConfig sees the removal at
        // once.
        metaData.remove("com.valmelor.oversea.games.APP_ID");
        metaData.remove("com.valmelor.oversea.games.APP_KEY");
        metaData.remove("com.facebook.sdk.ClientToken");
        assertThrows(IllegalStateException.class, () -> AppConfig.getAppId(context));
        assertThrows(IllegalStateException.class, () -> AppConfig.getAppKey(context));
        assertFalse(AppConfig.isFacebookConfigured(context));

        metaData.putAll(saved);
        assertEquals(10001, AppConfig.getAppId(context));
        assertEquals("placeholder-app-key", AppConfig.getAppKey(context));
        assertTrue(AppConfig.isFacebookConfigured(context));
        assertEquals(null, AppConfig.getAfDevKey(context));
    }
}
