package com.ironsource.mediationsdk;

/** Stand-in for LevelPlay's banner sizes, in dp of height. */
public final class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize(50);

    final int height;

    private ISBannerSize(int height) {
        this.height = height;
    }
}
