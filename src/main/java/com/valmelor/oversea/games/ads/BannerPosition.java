/*
 * Maps the integer banner positions used by callers to TOP or BOTTOM.
 */
package com.valmelor.oversea.games.ads;

public enum BannerPosition {
    TOP(1),
    BOTTOM(2);

    private final int value;

    BannerPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only 1 gives TOP; 2, 0 or any other value gives BOTTOM.
     */
    public static BannerPosition fromValue(int value) {
        if (value == TOP.getValue()) {
            return TOP;
        } else {
            return BOTTOM;
        }
    }
}
