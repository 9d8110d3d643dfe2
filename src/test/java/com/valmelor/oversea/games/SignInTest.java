/*
 * Checks the two login paths against the backend's request log and the messages sent to Unity.
 * With no saved account the first login creates a guest, and later logins send the saved user id
 * and token. A token the backend rejects leads back to a guest login.
 */
package com.valmelor.oversea.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnotix.coin.pusher.slots.AppHost;
import com.belnotix.coin.pusher.slots.AppRunner;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** The game signs in; a guest account first, then the saved token. */
@RunWith(AppRunner.class)
public class SignInTest {

    @Test
    public void firstLoginIsGuestThenSavedTokenIsChecked() throws Exception {
        BackendServer backend = AppHost.backend(4);
        AppHost.launch();
        int guests = backend.requests("/User/guest_login").size();
        int tokenLogins = backend.requests("/User/token_login").size();

        AndroidPlatformChannel.login();
        AppHost.idleUntil("guest login", () -> !UnityPlayer.MESSAGES.isEmpty());
        assertEquals(guests + 1, backend.requests("/User/guest_login").size());
        assertEquals(tokenLogins, backend.requests("/User/token_login").size());
        String message = UnityPlayer.MESSAGES.get(0);
        assertTrue(message, message.startsWith("AdvertisingCallback.UserLogBallBack("));
        // Cuts the arguments out of the callback text:
        // "AdvertisingCallback.UserLogBallBack(10001,abc)" gives "10001,abc". The next login must
        // send this user id and token.
        String userAndToken = message.substring(message.indexOf('(') + 1, message.length() - 1);

        AndroidPlatformChannel.login();
        AppHost.idleUntil("token login", () -> UnityPlayer.MESSAGES.size() == 2);
        assertEquals(guests + 1, backend.requests("/User/guest_login").size());
        BackendServer.Request tokenLogin = backend.requests("/User/token_login").get(tokenLogins);
        // The backend accepts this token login only if the token equals the one it issued for that
        // user id.
        assertEquals(userAndToken, tokenLogin.fields.get("user_id") + "," + tokenLogin.fields.get("token"));
        assertEquals("AdvertisingCallback.UserLogBallBack(" + userAndToken + ")", UnityPlayer.MESSAGES.get(1));
    }

    @Test
    public void refusedSavedTokenFallsBackToGuestLogin() throws Exception {
        BackendServer backend = AppHost.backend(4);
        AppHost.launch();
        // The backend never issued this pair, and its token map holds only tokens it created.
        // "/User/token_login" therefore answers with code 401, and the SDK is expected to fall
        // back to a guest login.
        com.valmelor.oversea.games.store.PrefsStore.put("_user_id", "424242");
        com.valmelor.oversea.games.store.PrefsStore.put("_access_token", "forged");
        int guestsBefore = backend.requests("/User/guest_login").size();

        AndroidPlatformChannel.login();
        AppHost.idleUntil("login", () -> !UnityPlayer.MESSAGES.isEmpty());
        assertEquals(guestsBefore + 1, backend.requests("/User/guest_login").size());
        assertTrue(UnityPlayer.MESSAGES.get(0).startsWith("AdvertisingCallback.UserLogBallBack("));
    }
}
