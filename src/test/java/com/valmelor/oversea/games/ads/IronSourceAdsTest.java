/*
 * Runs the shared ad tests with IronSource, and checks that the activity's pause and resume each
 * add one matching log line under the IronSource tag.
 */
package com.valmelor.oversea.games.ads;

import static org.junit.Assert.assertEquals;

import com.belnotix.coin.pusher.slots.AppHost;
import com.ironsource.mediationsdk.IronSourceStandIn;
import com.valmelor.oversea.games.AndroidPlatformChannel;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The ads with IronSource, and the game's pause and resume reach IronSource. */
public class IronSourceAdsTest extends AdNetworkTest {

    @Override
    protected AdNetwork network() {
        return AdNetwork.IronSource;
    }

    @Override
    protected void setRevenue(double dollars) {
        IronSourceStandIn.setRevenue(dollars);
    }

    @Override
    protected void clickNextShow() {
        IronSourceStandIn.clickNextShow();
    }

    private static long logged(String message) {
        // Counts only log lines under "IronSource" whose message is exactly the given text; a
        // longer message containing it does not count.
        return ShadowLog.getLogsForTag("IronSource").stream().filter(item -> item.msg.equals(message)).count();
    }

    @Test
    public void pauseAndResumeReachIronSource() {
        AppHost.idleUntil("the ad provider", AndroidPlatformChannel::isRewardVideoAdReady);
        long pauses = logged("onPause");
        long resumes = logged("onResume");
        controller.pause();
        // This is checked straight after controller.pause with no idle, so the pause must be
        // passed on during the lifecycle call itself.
        assertEquals(pauses + 1, logged("onPause"));
        controller.resume();
        assertEquals(resumes + 1, logged("onResume"));
    }
}
