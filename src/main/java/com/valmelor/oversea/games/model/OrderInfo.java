/*
 * Gson reads order_id and product_id into these fields; either stays null when the answer lacks
 * it.
 */
package com.valmelor.oversea.games.model;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's order: its id and the Google Play product id to buy.
 */
public class OrderInfo {

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("product_id")
    private String productId;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
}
