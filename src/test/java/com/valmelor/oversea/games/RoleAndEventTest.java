/*
 * Calls the platform channel the way the game does, then checks the effects in four places: the
 * backend's request log, log lines under fixed tags, the messages sent to Unity, and the app's
 * shared preferences.
 */
package com.valmelor.oversea.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belnotix.coin.pusher.slots.AppHost;
import com.belnotix.coin.pusher.slots.AppRunner;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Role reports reach the backend; events reach analytics once an account has logged in. */
@RunWith(AppRunner.class)
public class RoleAndEventTest {

    @Test
    public void roleInfoIsSentAndItsLevelKept() throws Exception {
        BackendServer backend = AppHost.backend(4);
        AppHost.launch();
        // The baseline is taken after launch, and the wait is for exactly one more report, so a
        // report sent during startup cannot satisfy it.
        int reports = backend.requests("/Role/report").size();

        AndroidPlatformChannel.reportRoleInfo("{\"user_id\":\"10001\"}");
        AppHost.idleUntil("the role report", () -> backend.requests("/Role/report").size() == reports + 1);
        BackendServer.Request report = backend.requests("/Role/report").get(reports);
        assertEquals("10001", report.fields.get("game_uid"));
        // The input holds only user_id, so the role name is expected to be built from it: "10001"
        // gives "user10001".
        assertEquals("user10001", report.fields.get("rolename"));
        assertEquals(String.valueOf(RoleInfo.Behavior.LEVEL_UP.getValue()), report.fields.get("dataType"));
        AppHost.idleUntil("the logged result", () -> AppHost.logged("BumblebeeSdk", "log role success."));
        // Level 1 is read only after the success log line, because it is expected to be stored
        // once the report has succeeded.
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("bumblebee_storage", Context.MODE_PRIVATE).getInt("level", 0));
    }

    @Test
    public void emptyUserIdIsRefusedBeforeAnythingIsSent() throws Exception {
        BackendServer backend = AppHost.backend(4);
        AppHost.launch();
        int reports = backend.requests("/Role/report").size();

        AndroidPlatformChannel.reportRoleInfo("{}");
        // reportRoleInfo returns normally. The refusal is expected as an exception thrown out of
        // AppHost.idle while the queued work runs.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, AppHost::idle);
        assertEquals("id is empty.", error.getMessage());
        assertEquals(reports, backend.requests("/Role/report").size());
    }

    @Test
    public void eventsWaitForTheFirstLoginThenGoStraightToAnalytics() throws Exception {
        AppHost.backend(4);
        AppHost.launch();

        AndroidPlatformChannel.logEvent("tutorial_done");
        AndroidPlatformChannel.logEvent("");
        AppHost.idle();
        // Before the first login the event is held, so no "FA" analytics line appears yet. The
        // empty name is refused at once with the quoted log text.
        assertFalse(AppHost.logged("FA", "tutorial_done"));
        assertTrue(AppHost.logged("BumblebeeGames", "logEvent: event name muse not be null."));

        AndroidPlatformChannel.login();
        AppHost.idleUntil("the pending event after the first login", () -> AppHost.logged("FA", "tutorial_done"));
        // The one message is the login reply; delivering the held event sends nothing to Unity.
        assertEquals(1, UnityPlayer.MESSAGES.size());

        AndroidPlatformChannel.logEvent("level_5");
        AppHost.idleUntil("the direct event", () -> AppHost.logged("FA", "level_5"));
    }
}
