package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play Billing's purchase: its original JSON and signature. */
public final class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String originalJson;
    private final String signature;

    public Purchase(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public int getPurchaseState() {
        try {
            return new JSONObject(originalJson).getInt("purchaseState") == 0 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
        } catch (JSONException e) {
            return PurchaseState.PENDING;
        }
    }
}
