package com.android.billingclient.api;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in Play store behind BillingClient: a catalogue that a test or run adds to, and the
 * purchases made. A purchase flow ends unpaid (the user backs out) unless setPaying(true) was
 * called; an in-app product stays owned, as nothing consumes it here.
 */
public final class PlayStoreStandIn {
    private static final Map<String, ProductDetails> CATALOGUE = new ConcurrentHashMap<>();
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static final Map<Purchase, String> TYPES = new ConcurrentHashMap<>();
    private static volatile boolean paying;

    public static void addProduct(String productId, String productType, long priceMicros, String currency) {
        CATALOGUE.put(productId, new ProductDetails(productId, productType, priceMicros, currency));
    }

    public static void setPaying(boolean pays) {
        paying = pays;
    }

    static ProductDetails find(String productId, String productType) {
        ProductDetails details = CATALOGUE.get(productId);
        return details != null && details.productType.equals(productType) ? details : null;
    }

    static synchronized BillingResult buy(BillingFlowParams params) {
        ProductDetails details = params.productDetails;
        if (!paying) {
            return new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "User canceled");
        }
        if (details.productType.equals(BillingClient.ProductType.INAPP) && ownedId(details.getProductId())) {
            return new BillingResult(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned");
        }
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA." + UUID.randomUUID())
                    .put("productId", details.getProductId())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("obfuscatedAccountId", params.accountId)
                    .put("obfuscatedProfileId", params.profileId);
            String originalJson = json.toString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes(StandardCharsets.UTF_8));
            Purchase purchase = new Purchase(originalJson, Base64.encodeToString(digest, Base64.NO_WRAP));
            PURCHASES.add(purchase);
            TYPES.put(purchase, details.productType);
            return new BillingResult(BillingClient.BillingResponseCode.OK, "");
        } catch (JSONException | java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized Purchase lastPurchase() {
        return PURCHASES.get(PURCHASES.size() - 1);
    }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            if (TYPES.get(purchase).equals(productType)) {
                owned.add(purchase);
            }
        }
        return owned;
    }

    private static boolean ownedId(String productId) {
        for (Purchase purchase : owned(BillingClient.ProductType.INAPP)) {
            if (purchase.getOriginalJson().contains("\"productId\":\"" + productId + "\"")) {
                return true;
            }
        }
        return false;
    }

    private PlayStoreStandIn() {
    }
}
