/*
 * Signs in, then signs out. Checks that sign-out cleared the Facebook token and the saved account
 * and logged the play time, and that the next login opens LoginActivity instead of calling back to
 * Unity.
 */
package com.valmelor.oversea.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belnotix.coin.pusher.slots.AppHost;
import com.belnotix.coin.pusher.slots.AppRunner;
import com.belnotix.coin.pusher.slots.GameActivity;
import com.unity3d.player.UnityPlayer;
import com.valmelor.oversea.games.store.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Signing out clears the tokens and stops play-time tracking; the next login opens the login screen. */
@RunWith(AppRunner.class)
public class SignOutTest {

    @Test
    public void signOutStopsTrackingAndNextLoginOpensLoginScreen() throws Exception {
        AppHost.backend(4);
        GameActivity activity = AppHost.launch().get();
        AndroidPlatformChannel.login();
        AppHost.idleUntil("login", () -> !UnityPlayer.MESSAGES.isEmpty());

        // A current Facebook token is set so that the null check after sign-out shows signOut
        // cleared it.
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("fb-1"));
        BumblebeeGames.signOut(activity);
        AppHost.idle();
        assertNull(com.facebook.AccessToken.getCurrentAccessToken());
        assertNull(PrefsStore.getString("_user_id"));
        assertNull(PrefsStore.getString("_access_token"));
        AppHost.idleUntil("the tracked play time", () -> AppHost.logged("FA", "play_duration seconds="));

        AndroidPlatformChannel.login();
        AppHost.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Still one message: the second login only opens the login screen and sends no callback to
        // Unity.
        assertEquals(1, UnityPlayer.MESSAGES.size());
    }
}
