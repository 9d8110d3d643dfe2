package com.applovin.mediation;

/** Stand-in for MAX's ad formats. */
public enum MaxAdFormat {
    BANNER("BANNER"),
    INTERSTITIAL("INTER"),
    REWARDED("REWARDED");

    private final String displayName;

    MaxAdFormat(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
