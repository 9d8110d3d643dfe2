/*
 * Reads values from the application's manifest meta-data bundle, fetching it again through
 * PackageManager on every call.
 */
package com.valmelor.oversea.games.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MetaDataUtils {
    /**
     * Returns an empty string only when the bundle cannot be read; a missing key yields null from
     * Bundle.getString.
     */
    public static String getMetaString(Context context, String key) {
        String value = "";
        Bundle metaData = getMetaData(context);
        if (metaData != null) {
            value = metaData.getString(key);
        }
        return value;
    }

    /**
     * 0 when meta-data cannot be read or the key is absent.
     */
    public static int getMetaInt(Context context, String key) {
        // A value stored under the key as another type also gives 0, because Bundle.getInt falls
        // back to its default.
        Bundle metaData = getMetaData(context);
        return metaData == null ? 0 : metaData.getInt(key);
    }

    /**
     * A NameNotFoundException for the app's own package is printed and becomes a null bundle,
     * which both getters treat as absent.
     */
    private static Bundle getMetaData(Context context) {
        Bundle bundle = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            bundle = applicationInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
