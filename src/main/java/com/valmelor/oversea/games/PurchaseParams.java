/*
 * Holds an immutable set of purchase details built through the nested Build class. productId is
 * the only constructor argument, skuType defaults to INAPP, and every other field stays null
 * unless its setter is called. Each build() call copies the builder's current values, so changing
 * the builder afterwards does not affect instances already built.
 */
package com.valmelor.oversea.games;

/**
 * Parameters of a purchase.
 */
public final class PurchaseParams {

    /**
     * Sku type of a product
     */
    public enum SkuType {
        INAPP("inapp"),
        SUBS("subs");

        private final String name;

        SkuType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * A null or unknown name maps to INAPP, and only an exact "subs" gives SUBS. The
         * comparison is case-sensitive, so "SUBS" yields INAPP.
         */
        public static SkuType nameOf(String name) {
            if (name == null) {
                return INAPP;
            } else if (name.equals(SUBS.name)) {
                return SUBS;
            } else {
                return INAPP;
            }
        }
    }

    /**
     * A mutable builder whose setters return the builder itself so calls can be chained. It can be
     * reused to build several instances.
     */
    public static final class Build {

        private final String productId;

        private SkuType skuType;

        private String orderId;

        private String productName;

        private String roleId;

        private String serverId;

        private String serverName;

        private String payCallbackUrl;

        private String payload;

        public Build(String productId) {
            this.productId = productId;
            // Starts as INAPP so that callers selling one-time products need not call setSkuType.
            this.skuType = SkuType.INAPP;
        }

        public PurchaseParams build() {
            return new PurchaseParams(this);
        }

        /**
         * @param orderId 订单号
         * @return 支付参数构建器
         */
        public Build setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /**
         * @param payCallbackUrl 支付回调地址
         * @return 支付参数构建器
         */
        public Build setPayCallbackUrl(String payCallbackUrl) {
            this.payCallbackUrl = payCallbackUrl;
            return this;
        }

        /**
         * Stores an opaque string that is passed through unchanged.
         */
        public Build setPayload(String payload) {
            this.payload = payload;
            return this;
        }

        /**
         * @param productName 商品名称
         * @return 支付参数构建器
         */
        public Build setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        /**
         * @param roleId 玩家角色ID
         * @return 支付参数构建器
         */
        public Build setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        /**
         * @param serverId 区服ID
         * @return 支付参数构建器
         */
        public Build setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        /**
         * @param serverName 区服名称
         * @return 支付参数构建器
         */
        public Build setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        /**
         * @param skuType 销售类型：INAPP-一次性商品，SUBS-订阅类商品
         * @return 支付参数构建器
         */
        public Build setSkuType(SkuType skuType) {
            this.skuType = skuType;
            return this;
        }
    }

    private final String orderId;

    private final String payload;

    private final String payCallbackUrl;

    private final String productId;

    private final String productName;

    private final String roleId;

    private final String serverId;

    private final String serverName;

    private final SkuType skuType;

    public String getOrderId() {
        return orderId;
    }

    public String getPayCallbackUrl() {
        return payCallbackUrl;
    }

    public String getPayload() {
        return payload;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public SkuType getSkuType() {
        return skuType;
    }

    /**
     * roleId and serverId are not included in this text.
     */
    @Override
    public String toString() {
        return "PurchaseParams{" +
                "skuType=" + skuType +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", payCallbackUrl='" + payCallbackUrl + '\'' +
                ", payload='" + payload + '\'' +
                '}';
    }

    /**
     * Copies each builder field once, which makes all fields of the new instance final.
     */
    private PurchaseParams(Build builder) {
        skuType = builder.skuType;
        productId = builder.productId;
        productName = builder.productName;
        orderId = builder.orderId;
        roleId = builder.roleId;
        serverId = builder.serverId;
        serverName = builder.serverName;
        payCallbackUrl = builder.payCallbackUrl;
        payload = builder.payload;
    }
}
