/*
 * Holds an SDK-wide debug flag and a fixed version code and version name, exposed through static
 * getters.
 */
package com.valmelor.oversea.games;

/**
 * @hide
 */
public class SdkBuild {

    /**
     * Public and mutable, and false until something assigns it.
     */
    public static boolean DEBUG;

    private static final int VERSION_CODE = 108;

    private static final String VERSION_NAME = "1.0.8";

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
