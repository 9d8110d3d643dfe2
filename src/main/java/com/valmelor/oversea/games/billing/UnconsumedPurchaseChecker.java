/*
 * Recovers in-app purchases that the store still lists for the user. connect() builds its own
 * billing client, queries INAPP purchases after a successful setup, and sends each one in the
 * PURCHASED state to the backend verification used for one-time purchases. No caller is told the
 * outcome; results only go to the log. The client is closed when the query finds no purchases or
 * when a verification fails.
 */
package com.valmelor.oversea.games.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.valmelor.oversea.games.CompleteCallback;

import java.util.List;

public class UnconsumedPurchaseChecker implements PurchasesUpdatedListener {

    private static final String TAG = "SampleStudio#Purchase";

    private final Context context;
    /**
     * Null until connect() assigns it; the query and verification callbacks both use it, so
     * connect() must run first.
     */
    private BillingClient billingClient;

    private UnconsumedPurchaseChecker(Context context) {
        this.context = context;
    }

    public static UnconsumedPurchaseChecker create(Context context) {
        return new UnconsumedPurchaseChecker(context);
    }

    /**
     * Each call builds a new client and connection; a setup that does not return OK does nothing
     * further.
     */
    public void connect() {
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    QueryPurchasesParams parameters = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();
                    billingClient.queryPurchasesAsync(parameters, (billingResult, list) -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            int size = list.size();
                            Log.d(TAG, "query not consumed purchases size: " + size);
                            // Entries in any other state, such as pending, are skipped, so only
                            // completed purchases reach the backend.
                            if (size > 0) {
                                for (Purchase purchase : list) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        verifyPurchase(purchase);
                                    }
                                }
                            } else {
                                billingClient.endConnection();
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Updates delivered to this client are ignored; only the list returned by the query is
     * processed.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }

    /**
     * Uses the one-time purchase endpoint. A success is only logged, and a failure is logged with
     * the server's code and message before the client is closed.
     */
    private void verifyPurchase(Purchase purchase) {
        Log.d(TAG, "verify purchase on backend...");
        PurchaseVerifier.verifyGoogle(purchase, new CompleteCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.d(TAG, "服务端验证内购成功");
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e(TAG, "服务端验证内购失败，code: " + code + ", message: " + message);
                billingClient.endConnection();
            }
        });
    }
}
