/*
 * Drives LoginActivity after a sign-out: the game's login call opens it, and the test builds it
 * itself. Each test clicks a provider button with a scripted Facebook or Google account, then
 * checks the third_login request, the Unity message and whether the screen finishes. The failure
 * cases check the button, progress bar and toast, and that nothing reaches Unity.
 */
package com.valmelor.oversea.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belnotix.coin.pusher.slots.AppHost;
import com.belnotix.coin.pusher.slots.AppRunner;
import com.belnotix.coin.pusher.slots.GameActivity;
import com.facebook.FacebookStandIn;
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The login screen that a login after sign-out opens. */
@RunWith(AppRunner.class)
public class LoginScreenTest {

    /** Signs out, then logs in from the game, which opens the login screen; returns it. */
    private static LoginActivity openLoginScreen() {
        GameActivity game = AppHost.launch().get();
        // Signing out first makes login open the login screen instead of logging in again.
        BumblebeeGames.signOut(game);
        AndroidPlatformChannel.login();
        AppHost.idle();
        // Robolectric records started activities instead of running them, so the intent is checked
        // here and the screen is built by hand below.
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Messages from the game start are dropped so the login's result is the first one.
        UnityPlayer.MESSAGES.clear();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void loginEndsWithBackendToken(LoginActivity screen, String source, String unionId) throws Exception {
        // The server already runs; this call returns it and resets adwordsId.
        BackendServer backend = AppHost.backend(4);
        // Any Unity message means the login callback has arrived.
        AppHost.idleUntil("the login callback", () -> !UnityPlayer.MESSAGES.isEmpty());
        // Takes the latest third_login request, since earlier logins may also have posted one.
        BackendServer.Request login = backend.requests("/User/third_login").get(backend.requests("/User/third_login").size() - 1);
        assertEquals(source, login.fields.get("source_name"));
        assertEquals(unionId, login.fields.get("unionid"));
        // The first message after clearing is the success callback, not a failure.
        assertTrue(UnityPlayer.MESSAGES.get(0).startsWith("AdvertisingCallback.UserLogBallBack("));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void facebookLoginEndsWithTheBackendsToken() throws Exception {
        AppHost.backend(4);
        LoginActivity screen = openLoginScreen();
        FacebookStandIn.setAccount("fb-77", "Ann", "ann@example.com");
        screen.findViewById(R.id.facebook_login).performClick();
        loginEndsWithBackendToken(screen, "fb", "fb-77");
    }

    @Test
    public void googleLoginEndsWithTheBackendsToken() throws Exception {
        AppHost.backend(4);
        LoginActivity screen = openLoginScreen();
        GoogleSignInStandIn.setAccount("gg-88", "Bob", "bob@example.com");
        View google = screen.findViewById(R.id.google_login);
        google.performClick();
        // The button is disabled and progress_bar2 is shown while sign-in is in flight.
        assertFalse(google.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_bar2).getVisibility());
        // The Google sign-in activity never runs under Robolectric, so its result is fed back by
        // hand with RESULT_OK.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        loginEndsWithBackendToken(screen, "gg", "gg-88");
    }

    @Test
    public void cancelledFacebookLoginEnablesItsButtonAgain() throws Exception {
        AppHost.backend(4);
        LoginActivity screen = openLoginScreen();
        // A null account makes the Facebook login end as a cancel.
        FacebookStandIn.setAccount(null, null, null);
        View facebook = screen.findViewById(R.id.facebook_login);
        facebook.performClick();
        assertFalse(facebook.isEnabled());
        // The button is enabled again once the cancel has been handled.
        AppHost.idleUntil("the cancel", facebook::isEnabled);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar1).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void failedGoogleSignInReportsTheFailure() throws Exception {
        AppHost.backend(4);
        LoginActivity screen = openLoginScreen();
        GoogleSignInStandIn.setAccount(null, null, null);
        screen.findViewById(R.id.google_login).performClick();
        // RESULT_CANCELED from sign-in ends in UserLoginFailed() and the screen finishing.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppHost.idleUntil("the failure", () -> AppHost.unityGot("AdvertisingCallback.UserLoginFailed()"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void facebookNotConfiguredOnlyShowsAToast() throws Exception {
        AppHost.backend(4);
        LoginActivity screen = openLoginScreen();
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
        // Removing the app id after the screen has opened makes the click's configuration check
        // fail.
        metaData.remove("com.facebook.sdk.ApplicationId");
        FacebookStandIn.setAccount("fb-77", "Ann", "ann@example.com");

        View facebook = screen.findViewById(R.id.facebook_login);
        facebook.performClick();
        AppHost.idle();
        // The toast text is compared exactly.
        assertEquals("Facebook参数未配置", ShadowToast.getTextOfLatestToast());
        assertTrue(facebook.isEnabled());
        assertTrue(UnityPlayer.MESSAGES.isEmpty());
        // No Facebook token exists, so no Facebook login completed.
        assertNull(com.facebook.AccessToken.getCurrentAccessToken());
    }
}
