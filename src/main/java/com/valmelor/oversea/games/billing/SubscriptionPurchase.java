/*
 * Supplies the subscription variant of the base flow: details are queried as SUBS, and each
 * reported purchase is sent to the backend's subscription verification. A verified purchase ends
 * the flow through succeed(), while a rejected one ends it with VERIFY_FAILED and the server's
 * message.
 */
package com.valmelor.oversea.games.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.valmelor.oversea.games.CompleteCallback;
import com.valmelor.oversea.games.PurchaseParams;

public class SubscriptionPurchase extends BasePurchaseFlow {

    /**
     * The constructor is private, so instances come only from this factory, and start() must still
     * be called.
     */
    public static SubscriptionPurchase create(Activity activity, PurchaseParams params, CompleteCallback<Void> callback) {
        return new SubscriptionPurchase(activity, params, callback);
    }

    private SubscriptionPurchase(Activity activity, PurchaseParams params, CompleteCallback<Void> callback) {
        super(activity, params, callback);
    }

    private void verifyWithServer(Purchase purchase) {
        Log.d(TAG, "verify purchase on backend...");
        PurchaseVerifier.verifySubscription(purchase, new CompleteCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.d(TAG, "verify purchase success.");
                succeed();
            }

            @Override
            public void onFailure(int code, String message) {
                Log.d(TAG, "verify purchase failed, message: " + message);
                fail(ErrorCodes.VERIFY_FAILED, message);
            }
        });
    }

    @Override
    public String getProductType() {
        // SUBS makes the details query look up a subscription product.
        return BillingClient.ProductType.SUBS;
    }

    @Override
    public void handlePurchase(Purchase purchase) {
        verifyWithServer(purchase);
    }
}
