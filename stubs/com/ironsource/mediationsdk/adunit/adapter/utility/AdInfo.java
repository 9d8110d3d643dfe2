package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in for LevelPlay's impression data. */
public final class AdInfo {
    private final String adUnit;
    private final double revenue;

    public AdInfo(String adUnit, double revenue) {
        this.adUnit = adUnit;
        this.revenue = revenue;
    }

    /**
     * Always "ironSource" here, whereas LevelPlay reports the network that served the impression.
     */
    public String getAdNetwork() {
        return "ironSource";
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getInstanceName() {
        return "Bidding";
    }

    public Double getRevenue() {
        return revenue;
    }

    @Override
    public String toString() {
        return "AdInfo{" + adUnit + ", revenue=" + revenue + "}";
    }
}
