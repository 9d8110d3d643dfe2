/*
 * Checks the start from provider set-up through GameActivity: the SDK registry, the Unity view,
 * the first rewarded ad with its single ad request and consent, and then a billing price query.
 */
package com.belnotix.coin.pusher.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.valmelor.oversea.games.AndroidPlatformChannel;
import com.valmelor.oversea.games.ads.ConsentManager;
import com.valmelor.oversea.games.core.AppContext;
import com.valmelor.oversea.games.internal.service.ServiceRegistry;
import com.android.billingclient.api.PlayStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** The app starts as Android starts it. */
@RunWith(AppRunner.class)
public class GameStartTest {

    @Test
    public void startSetsUpSdkUnityAdsAndBilling() throws Exception {
        BackendServer backend = AppHost.backend(4);
        // The manifest's provider has already set the SDK up.
        assertNotNull(AppContext.getContext());
        // The name under which SdkSetup registers the HTTP client.
        assertNotNull(ServiceRegistry.getService("HttpServiceFactory"));

        GameActivity activity = AppHost.launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The Unity player is the first view placed in the activity's content.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);

        AppHost.idleUntil("the provider's first rewarded ad", AndroidPlatformChannel::isRewardVideoAdReady);
        // Exactly one ad list request, so the start did not ask twice.
        assertEquals(1, backend.requests("/Advert/getAdvertV3").size());
        assertTrue(ConsentManager.getInstance(activity).canRequestAds());

        PlayStoreStandIn.addProduct("coins_100", "inapp", 990000, "USD");
        // Product ids go in as a JSON array string.
        AndroidPlatformChannel.queryProductDetails("[\"coins_100\"]");
        // The price is only read back after the billing answer has run on the main looper, hence
        // the wait.
        AppHost.idleUntil("the price from the connected billing client",
                () -> AndroidPlatformChannel.getProductFormattedPrice("coins_100").equals("$0.99"));
    }
}
