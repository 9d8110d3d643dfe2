package com.valmelor.oversea.games.ads;

/**
 * The ad networks by the adwords id that the server's ad config names; AdsManager.createProvider
 * picks the provider by it.
 */
public enum AdNetwork {
    IronSource(3),
    Admob(4),
    Applovin(5);

    private final int networkId;

    AdNetwork(int networkId) {
        this.networkId = networkId;
    }

    public int getId() {
        return networkId;
    }
}
