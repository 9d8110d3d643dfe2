/*
 * Caches Google Play Billing product details for one-time products so that prices can be read
 * synchronously. initialize builds a client and starts its connection, and queryProductDetails
 * parses a JSON id list. Once the client is connected, the query runs asynchronously and its
 * results go into a static map. The query then ends the connection and discards the client, so
 * later queries return immediately until initialize runs again, while the cached details remain.
 */
package com.valmelor.oversea.games;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class GooglePlays {

    private static final String TAG = "GooglePlays";

    public static GooglePlays getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Keyed by product id. Being static, the map outlives client teardown, and a new query
     * overwrites existing entries.
     */
    private static final Map<String, ProductDetails> sProductDetails = new HashMap<>();

    private BillingClient mBillingClient;
    /**
     * True only after setup finishes with OK. It is cleared on disconnect and after any query
     * completes.
     */
    private boolean mBillingClientConnected;

    private static class SingletonHolder {
        private static final GooglePlays sInstance = new GooglePlays();
    }

    private GooglePlays() {
    }

    /**
     * The purchase-update listener does nothing, so this client is used only for product queries.
     */
    public void initialize(Context context) {
        mBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                })
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mBillingClientConnected = true;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mBillingClientConnected = false;
            }
        });
    }

    /**
     * For example, '["coin_1","coin_2"]' yields two ids. If parsing fails, any ids collected
     * before the error are still queried.
     */
    public void queryProductDetails(String productIds) {
        Log.d(TAG, "queryProductDetails: " + productIds);
        List<String> productIdList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(productIds);
            for (int i = 0, count = jsonArray.length(); i < count; i++) {
                productIdList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            Log.e(TAG, "queryProductDetails: JSON格式错误", e);
        }
        queryProductDetails(productIdList);
    }

    private void queryProductDetails(List<String> productIds) {
        // A call made before setup has finished is dropped silently, not queued.
        if (productIds.isEmpty() || !mBillingClientConnected) {
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType("inapp")
                    .build();
            products.add(product);
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        // The cache is updated only when the response is OK and the list is non-empty. The
        // connection is torn down whatever the outcome.
        mBillingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            Log.d(TAG, "queryProductDetails: " + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                    !productDetailsList.isEmpty()) {
                for (ProductDetails details : productDetailsList) {
                    sProductDetails.put(details.getProductId(), details);
                    Log.d(TAG, "query product details success: " + details);
                }
            }
            mBillingClient.endConnection();
            mBillingClient = null;
            mBillingClientConnected = false;
        });
    }

    /**
     * Returns "" when there is no cached entry, when the entry is null, or when the product has no
     * one-time purchase offer.
     */
    public String getProductFormattedPrice(String productId) {
        if (sProductDetails.containsKey(productId)) {
            ProductDetails details = sProductDetails.get(productId);
            if (details == null) {
                return "";
            }
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
            if (offerDetails == null) {
                return "";
            }
            return offerDetails.getFormattedPrice();
        }
        return "";
    }
}
