/*
 * Runs one purchase as a chain of asynchronous steps: start() posts the order fields to the
 * backend, the returned OrderInfo gives the store product ID that is looked up as ProductDetails,
 * and those details launch the billing screen. The billing client then calls onPurchasesUpdated,
 * which hands each purchase to the subclass's handlePurchase, and the subclass ends the flow with
 * succeed() or fail(). The connected flag and the cached productDetails are shared between these
 * callbacks. Both end paths deliver the result on the main thread and close the billing
 * connection, while getProductType() lets subclasses pick what kind of product is queried.
 */
package com.valmelor.oversea.games.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.valmelor.oversea.games.AccessToken;
import com.valmelor.oversea.games.CompleteCallback;
import com.valmelor.oversea.games.PurchaseParams;
import com.valmelor.oversea.games.core.AccountManager;
import com.valmelor.oversea.games.cache.MemoryCache;
import com.valmelor.oversea.games.internal.http.BodyCallback;
import com.valmelor.oversea.games.model.OrderInfo;
import com.valmelor.oversea.games.internal.http.HttpServiceImpl;
import com.valmelor.oversea.games.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePurchaseFlow implements PurchasesUpdatedListener {

    static final String TAG = "SampleStudio#Purchase";

    /**
     * Results are posted through this handler so the caller's callback runs on the main thread,
     * whichever thread the HTTP or billing callbacks arrive on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once per flow with this object as the purchases listener, so purchase results for this
     * client come back to onPurchasesUpdated.
     */
    private final BillingClient billingClient;

    private final Activity activity;
    private final PurchaseParams params;
    private final CompleteCallback<Void> callback;
    /**
     * Set true only after a setup returns OK and false when the service disconnects;
     * runWhenConnected reads it to decide whether a new connection is needed.
     */
    private boolean connected;
    /**
     * Stored once the details query succeeds so succeed() can report the price; it stays null if
     * the query never succeeds.
     */
    private ProductDetails productDetails;

    public BasePurchaseFlow(Activity activity, PurchaseParams params, CompleteCallback<Void> callback) {
        this.activity = activity;
        this.params = params;
        this.callback = callback;
        // The client is only built here; no connection exists until runWhenConnected starts one.
        this.billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    /**
     * Builds the backend order request from PurchaseParams, with pay_id fixed at 1. On success the
     * server's OrderInfo, not params, supplies the product ID used for the store query; on failure
     * the flow ends with ORDER_FAILED and the server's message.
     */
    private void createOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("pay_id", "1");
        map.put("order_id", params.getOrderId());
        map.put("good_id", params.getProductId());
        map.put("goods_name", params.getProductName());
        map.put("role_id", params.getRoleId());
        map.put("server_id", params.getServerId());
        map.put("servername", params.getServerName());

        if (StringUtils.isNotEmpty(params.getPayCallbackUrl())) {
            map.put("servername", params.getPayCallbackUrl());
        }
        // An empty or missing payload leaves the extradata key out of the request entirely rather
        // than sending an empty value.
        if (StringUtils.isNotEmpty(params.getPayload())) {
            map.put("extradata", params.getPayload());
        }

        Log.d(TAG, "start ordering, productId: " + params.getProductId());
        HttpServiceImpl.getApi().createOrder(map).enqueue(new BodyCallback<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo orderInfo) {
                Log.d(TAG, "ordering success, google play productId: " + orderInfo.getProductId());
                queryProductDetails(orderInfo);
            }

            @Override
            protected void onFailed(int code, String message) {
                Log.d(TAG, "ordering failed, message: " + message);
                fail(ErrorCodes.ORDER_FAILED, message);
            }
        });
    }

    /**
     * Returns at once; every later step runs from the order request's asynchronous callback.
     */
    public void start() {
        createOrder();
    }

    /**
     * Only an OK code with a non-null list counts as success, and each purchase in the list is
     * passed to handlePurchase separately. Any other code, such as a user cancel, ends the flow
     * with PURCHASE_FAILED and the library's debug message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.d(TAG, "billing purchase success.");
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            int code = billingResult.getResponseCode();
            String message = billingResult.getDebugMessage();
            Log.e(TAG, "billing purchase error, responseCode: " + code + ", message: " + message);
            fail(ErrorCodes.PURCHASE_FAILED, message);
            // ITEM_ALREADY_OWNED means the store still holds an earlier purchase of the item, so
            // after failing, a separate checker using the application context re-queries owned
            // in-app purchases and verifies them.
            if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                UnconsumedPurchaseChecker.create(activity.getApplicationContext()).connect();
            }
        }
    }

    /**
     * Asks for exactly one product, of the subclass's type, once the client is connected. Only the
     * first entry of an OK, non-empty result is used; a null or empty list is treated like an
     * error and ends with QUERY_FAILED.
     */
    private void queryProductDetails(OrderInfo orderInfo) {
        Log.d(TAG, "start query product details, productId: " + orderInfo.getProductId());
        QueryProductDetailsParams pdParams = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(orderInfo.getProductId())
                        .setProductType(getProductType())
                        .build()
                    )
                )
                .build();

        runWhenConnected(() -> billingClient.queryProductDetailsAsync(pdParams, (result, productDetailsList) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && productDetailsList != null && !productDetailsList.isEmpty()) {
                ProductDetails details = productDetailsList.get(0);
                Log.d(TAG, "query product details success, productDetails: " + details);
                productDetails = details;
                launchBillingFlow(orderInfo.getOrderId(), details);
            } else {
                String debugMessage = result.getDebugMessage();
                Log.e(TAG, "query product details error, responseCode: " + result.getResponseCode() + ", debugMessage: " + debugMessage);
                fail(ErrorCodes.QUERY_FAILED, debugMessage);
            }
        }));
    }

    private void launchBillingFlow(String orderId, ProductDetails productDetails) {
        Log.d(TAG, "launch billing flow ");

        List<BillingFlowParams.ProductDetailsParams> flowList = Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build());

        // The token is read from the shared memory cache under the _access_token key; when it is
        // absent the account ID is simply not set.
        AccessToken token = (AccessToken) MemoryCache.getInstance().get("_access_token");
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setProductDetailsParamsList(flowList);
        builder.setObfuscatedProfileId(orderId);
        if (token != null) {
            builder.setObfuscatedAccountId(token.getUserId());
        }
        billingClient.launchBillingFlow(activity, builder.build());
    }

    /**
     * Runs the action at once after an earlier successful setup; otherwise it starts a connection
     * and runs the action only when setup returns OK. A failed setup ends the flow with
     * CONNECT_FAILED and the action is dropped.
     */
    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        connected = true;
                        runnable.run();
                    } else {
                        String debugMessage = billingResult.getDebugMessage();
                        Log.e(TAG, "billing client connect error, responseCode: " + billingResult.getResponseCode() + ", debugMessage: " + debugMessage);
                        fail(ErrorCodes.CONNECT_FAILED, debugMessage);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.d(TAG, "onBillingServiceDisconnected");
                    // Clearing the flag makes the next runWhenConnected call reconnect; an action
                    // that already ran is not repeated.
                    connected = false;
                }
            });
        }
    }

    /**
     * Queues the failure for the main thread, then closes the billing client, which ends this
     * flow.
     */
    protected void fail(int code, String message) {
        mainHandler.post(() -> callback.onFailure(code, message));
        billingClient.endConnection();
    }

    /**
     * Along with the success result, reports the price to AccountManager when the product has
     * one-time offer details, dividing micros by 1,000,000: 4,990,000 micros becomes 4.99. For
     * subscription products getOneTimePurchaseOfferDetails returns null, so nothing is reported.
     */
    protected void succeed() {
        mainHandler.post(() -> callback.onSuccess(null));
        billingClient.endConnection();

        if (productDetails != null) {
            ProductDetails.OneTimePurchaseOfferDetails details = productDetails.getOneTimePurchaseOfferDetails();
            if (details != null) {
                long priceAmountMicros = details.getPriceAmountMicros();
                String priceCurrencyCode = details.getPriceCurrencyCode();
                AccountManager.getInstance().reportValue((float) priceAmountMicros / 1000000, priceCurrencyCode);
            }
        }
    }

    /**
     * Product type sent with the details query.
     */
    public abstract String getProductType();
    /**
     * Called for each purchase of a successful update; the subclasses shown end the flow by
     * calling succeed() or fail().
     */
    public abstract void handlePurchase(Purchase purchase);
}
