/*
 * Supplies the one-time product variant of the base flow: details are queried as INAPP, and each
 * purchase the billing client reports is sent to the backend's verification for one-time
 * purchases. A verified purchase ends the flow through succeed(), which also reports the price; a
 * rejected one ends it with VERIFY_FAILED, replacing the server's code with that constant while
 * keeping its message.
 */
package com.valmelor.oversea.games.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.valmelor.oversea.games.CompleteCallback;
import com.valmelor.oversea.games.PurchaseParams;

/**
 * 谷歌商品内购流程：
 * 1. 获取订单号
 * 2. 查询商品 ProductDetails
 * 3. 拉起购买支付
 * 4. 校验支付结果
 */
public class InAppPurchase extends BasePurchaseFlow {

    /**
     * The constructor is private, so instances only come from here, and start() must still be
     * called to begin the flow.
     */
    public static InAppPurchase create(Activity activity, PurchaseParams params, CompleteCallback<Void> callback) {
        return new InAppPurchase(activity, params, callback);
    }

    private InAppPurchase(Activity activity, PurchaseParams params, CompleteCallback<Void> callback) {
        super(activity, params, callback);
    }

    /**
     * Verification runs asynchronously, so the flow's final result reaches the caller only after
     * the backend answers.
     */
    private void verifyWithServer(Purchase purchase) {
        Log.d(TAG, "verify purchase on backend...");
        PurchaseVerifier.verifyGoogle(purchase, new CompleteCallback<Void>() {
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
    public void handlePurchase(Purchase purchase) {
        verifyWithServer(purchase);
    }

    @Override
    public String getProductType() {
        return BillingClient.ProductType.INAPP;
    }
}
