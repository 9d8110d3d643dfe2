/*
 * Exercises purchases against the backend. An order is created there, the Play purchase is made
 * with products and payment set up per test through PlayStoreStandIn, and its JSON and signature
 * are verified on the backend. The result then reaches Unity or the CompleteCallback. Covers an
 * unpaid attempt, a refused order, a subscription, an owned item verified again, and prices.
 */
package com.valmelor.oversea.games.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.PlayStoreStandIn;
import com.belnotix.coin.pusher.slots.AppHost;
import com.belnotix.coin.pusher.slots.AppRunner;
import com.belnotix.coin.pusher.slots.GameActivity;
import com.unity3d.player.UnityPlayer;
import com.valmelor.oversea.games.AndroidPlatformChannel;
import com.valmelor.oversea.games.BumblebeeGames;
import com.valmelor.oversea.games.CompleteCallback;
import com.valmelor.oversea.games.PurchaseParams;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** Purchases through the backend's orders and verification, recovery and prices. */
@RunWith(AppRunner.class)
public class PurchaseTest {

    private static final String VERIFY = "/Purchase/google_verify_v2";

    private static String paying(String productId) {
        return "{\"productid\":\"" + productId + "\",\"orderid\":\"game-1\",\"ordername\":\"Coins\",\"roleid\":\"r1\"}";
    }

    /**
     * Decodes the OriginalJson field of a verification request back into purchase JSON text, so
     * tests can look for the product id and purchase token in it.
     */
    private static String purchaseJson(BackendServer.Request verification) {
        return new String(Base64.decode(verification.fields.get("OriginalJson"), Base64.DEFAULT));
    }

    @Test
    public void oneTimePurchaseEndsUnpaidUnlessPaidThenIsVerifiedAndReported() throws Exception {
        BackendServer backend = AppHost.backend(4);
        AppHost.launch();
        // The price is in micros: 4990000 is 4.99 EUR.
        PlayStoreStandIn.addProduct("gems_1", "inapp", 4990000, "EUR");
        int verifications = backend.requests(VERIFY).size();
        int orders = backend.requests("/Purchase/create_order").size();

        PlayStoreStandIn.setPaying(false);
        AndroidPlatformChannel.paying(paying("gems_1"));
        // Result code 2 reaches Unity when the purchase is not paid. The verification count must
        // stay the same, because nothing is sent for verification.
        AppHost.idleUntil("the unpaid result", () -> AppHost.unityGot("AdvertisingCallback.OnPurchaseResult(2)"));
        assertEquals(verifications, backend.requests(VERIFY).size());

        PlayStoreStandIn.setPaying(true);
        AndroidPlatformChannel.paying(paying("gems_1"));
        AppHost.idleUntil("the paid result", () -> AppHost.unityGot("AdvertisingCallback.OnPurchaseResult(1)"));
        // Index orders + 1 skips the order made by the unpaid attempt, so the test expects every
        // attempt, paid or not, to create one order.
        BackendServer.Request order = backend.requests("/Purchase/create_order").get(orders + 1);
        assertEquals("gems_1", order.fields.get("good_id"));
        assertEquals("game-1", order.fields.get("order_id"));
        String purchase = purchaseJson(backend.requests(VERIFY).get(verifications));
        assertTrue(purchase, purchase.contains("\"productId\":\"gems_1\""));
        AppHost.idleUntil("the price in analytics", () -> AppHost.logged("FA", "purchase currency=EUR value=4.98999"));
    }

    @Test
    public void refusedOrderFailsBeforePlay() throws Exception {
        AppHost.backend(4);
        GameActivity activity = AppHost.launch().get();
        AtomicInteger code = new AtomicInteger();
        // An empty product id goes out as an empty good_id, which "/Purchase/create_order" refuses
        // with code 1. The callback should therefore get ORDER_FAILED before Play is involved.
        BumblebeeGames.purchase(activity, params("", PurchaseParams.SkuType.INAPP), callback(code));
        AppHost.idleUntil("the failure", () -> code.get() != 0);
        assertEquals(ErrorCodes.ORDER_FAILED, code.get());
    }

    @Test
    public void subscriptionIsVerifiedOnTheSubscriptionEndpoint() throws Exception {
        BackendServer backend = AppHost.backend(4);
        GameActivity activity = AppHost.launch().get();
        PlayStoreStandIn.addProduct("vip_month", "subs", 9990000, "USD");
        PlayStoreStandIn.setPaying(true);
        AtomicInteger code = new AtomicInteger();
        PurchaseParams params = params("vip_month", PurchaseParams.SkuType.SUBS);

        BumblebeeGames.purchase(activity, params, callback(code));
        AppHost.idleUntil("the subscription", () -> code.get() != 0);
        assertEquals(1, code.get());
        // Subscriptions are verified on "/Purchase/google_sub_v2" rather than the one-time
        // endpoint, and the latest request there is checked.
        List<BackendServer.Request> verifications = backend.requests("/Purchase/google_sub_v2");
        assertTrue(purchaseJson(verifications.get(verifications.size() - 1)).contains("\"productId\":\"vip_month\""));
    }

    @Test
    public void ownedPurchaseIsSentAgainWhenAlreadyOwnedAndAfterLogin() throws Exception {
        BackendServer backend = AppHost.backend(4);
        GameActivity activity = AppHost.launch().get();
        PlayStoreStandIn.addProduct("starter_pack", "inapp", 1990000, "USD");
        PlayStoreStandIn.setPaying(true);
        AtomicInteger code = new AtomicInteger();
        BumblebeeGames.purchase(activity, params("starter_pack", PurchaseParams.SkuType.INAPP), callback(code));
        AppHost.idleUntil("the first purchase", () -> code.get() == 1);
        int verifications = backend.requests(VERIFY).size();
        // Holds the whole purchase JSON of the first verification; only its part from
        // "purchaseToken" onward is compared below.
        String token = purchaseJson(backend.requests(VERIFY).get(verifications - 1));

        code.set(0);
        BumblebeeGames.purchase(activity, params("starter_pack", PurchaseParams.SkuType.INAPP), callback(code));
        // Buying the owned item again should send that purchase for verification once more. The
        // backend refuses a purchaseToken it has already verified with code 6, so the callback is
        // expected to get PURCHASE_FAILED.
        AppHost.idleUntil("the owned item's check", () -> backend.requests(VERIFY).size() > verifications);
        assertEquals(ErrorCodes.PURCHASE_FAILED, code.get());
        assertTrue(purchaseJson(backend.requests(VERIFY).get(verifications)).contains(token.substring(token.indexOf("purchaseToken"))));

        int beforeLogin = backend.requests(VERIFY).size();
        AndroidPlatformChannel.login();
        // Login is expected to check owned purchases again, which shows up as one more
        // verification request.
        AppHost.idleUntil("the check after login", () -> backend.requests(VERIFY).size() > beforeLogin);
    }

    @Test
    public void pricesComeFromPlayAndUnknownOnesAreEmpty() throws Exception {
        AppHost.backend(4);
        AppHost.launch();
        PlayStoreStandIn.addProduct("coins_500", "inapp", 4990000, "USD");

        AndroidPlatformChannel.queryProductDetails("not json");
        // This is asserted without idling, so the bad argument must be logged during the call
        // itself.
        assertTrue(AppHost.logged("GooglePlays", "JSON格式错误"));
        AndroidPlatformChannel.queryProductDetails("[\"coins_500\",\"no_such_product\"]");
        AppHost.idleUntil("the price", () -> !AndroidPlatformChannel.getProductFormattedPrice("coins_500").isEmpty());
        assertEquals("$4.99", AndroidPlatformChannel.getProductFormattedPrice("coins_500"));
        // A product id that Play does not return gives an empty price, not null.
        assertEquals("", AndroidPlatformChannel.getProductFormattedPrice("no_such_product"));
    }

    private static PurchaseParams params(String productId, PurchaseParams.SkuType type) {
        return new PurchaseParams.Build(productId).setSkuType(type).setOrderId("game-2").setProductName("Pack")
                .setRoleId("r1").setServerId("1").setServerName("one").build();
    }

    /** Keeps 1 for success, else the failure code. */
    private static CompleteCallback<Void> callback(AtomicInteger code) {
        // Zero means no answer yet, which the tests' waits on code.get() != 0 rely on.
        return new CompleteCallback<Void>() {
            @Override
            public void onSuccess(Void value) {
                code.set(1);
            }

            @Override
            public void onFailure(int failure, String message) {
                code.set(failure);
            }
        };
    }
}
