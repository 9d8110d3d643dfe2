/*
 * Checks the order of consent and ad config. Before launch, consent cannot request ads and needs
 * no privacy options. After launch, consent allows ads and the ad config is fetched once, and a
 * later BumblebeeAds.initialize call does not fetch it again.
 */
package com.valmelor.oversea.games.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnotix.coin.pusher.slots.AppHost;
import com.belnotix.coin.pusher.slots.AppRunner;
import com.belnotix.coin.pusher.slots.GameActivity;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

/** Consent is asked before the ad config, and the privacy options can be shown. */
@RunWith(AppRunner.class)
public class ConsentTest {

    @Test
    public void consentComesFirstThenPrivacyOptionsAreOffered() throws Exception {
        BackendServer backend = AppHost.backend(AdNetwork.Admob.getId());
        assertFalse(UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).canRequestAds());
        assertFalse(ConsentManager.getInstance(RuntimeEnvironment.getApplication()).isPrivacyOptionsRequired());

        GameActivity activity = AppHost.launch().get();
        AppHost.idleUntil("the ad config", () -> backend.requests("/Advert/getAdvertV3").size() == 1);
        ConsentManager consent = ConsentManager.getInstance(activity);
        assertTrue(consent.canRequestAds());
        assertTrue(consent.isPrivacyOptionsRequired());

        AtomicBoolean dismissed = new AtomicBoolean();
        // The form callback gets null when the form closes without an error, and only that sets
        // the flag the wait checks.
        consent.showPrivacyOptionsForm(activity, error -> dismissed.set(error == null));
        AppHost.idleUntil("the privacy options form", dismissed::get);

        BumblebeeAds.initialize(activity);
        AppHost.idle();
        assertEquals(1, backend.requests("/Advert/getAdvertV3").size());
    }
}
