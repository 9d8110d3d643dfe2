package com.valmelor.oversea.games.ads;

/**
 * Ids must match the adwordsId values that AdsManager.createProvider compares against: 3, 4 and 5.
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
