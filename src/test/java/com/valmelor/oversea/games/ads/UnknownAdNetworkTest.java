/*
 * Starts with a backend whose ad config names network id 9. Checks that every ad call then has no
 * effect: nothing becomes ready and no banner view is added.
 */
package com.valmelor.oversea.games.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import com.belnotix.coin.pusher.slots.AppHost;
import com.belnotix.coin.pusher.slots.AppRunner;
import com.belnotix.coin.pusher.slots.GameActivity;
import com.valmelor.oversea.games.AndroidPlatformChannel;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** An ad network id that the SDK doesn't know leaves every ad call off. */
@RunWith(AppRunner.class)
public class UnknownAdNetworkTest {

    @Test
    public void unknownNetworkLeavesAdsOff() throws Exception {
        BackendServer backend = AppHost.backend(9);
        GameActivity activity = AppHost.launch().get();
        AppHost.idleUntil("the ad config", () -> backend.requests("/Advert/getAdvertV3").size() == 1);
        // The extra idle lets any work queued after the config arrives finish before the ad calls
        // are made.
        AppHost.idle();

        AndroidPlatformChannel.loadInterstitialAd();
        AndroidPlatformChannel.showBannerAd();
        AndroidPlatformChannel.showRewardVideoAd("1,shop");
        AppHost.idle();
        assertFalse(AndroidPlatformChannel.isRewardVideoAdReady());
        assertFalse(AndroidPlatformChannel.isInterstitialAdReady());
        // One child means only the activity's own content; a shown banner would have made it two.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
