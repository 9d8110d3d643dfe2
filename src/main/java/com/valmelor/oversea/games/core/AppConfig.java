/*
 * Reads the SDK's app id, app key and AF_DEV_KEY value from manifest meta-data. The app id and app
 * key are required: a missing value throws IllegalStateException naming the key. A found value is
 * cached in a static field, so later calls skip the lookup.
 */
package com.valmelor.oversea.games.core;

import android.content.Context;

import com.valmelor.oversea.games.ads.MetaDataUtils;
import com.valmelor.oversea.games.util.StringUtils;

public class AppConfig {
    private static final String APP_ID_KEY = "com.valmelor.oversea.games.APP_ID";
    private static final String APP_KEY_KEY = "com.valmelor.oversea.games.APP_KEY";
    private static final String AF_DEV_KEY_KEY = "com.valmelor.oversea.games.AF_DEV_KEY";

    private static int cachedAppId;
    private static String cachedAppKey;

    /**
     * MetaDataUtils returns 0 when the key is absent or unreadable, so 0 is treated as not
     * configured.
     */
    public static int getAppId(Context context) {
        if (cachedAppId > 0) {
            return cachedAppId;
        }
        int appId = MetaDataUtils.getMetaInt(context, APP_ID_KEY);
        if (appId == 0) {
            throw new IllegalStateException("SDK参数缺失：‘" + APP_ID_KEY + "’未配置 ");
        }
        cachedAppId = appId;
        return appId;
    }

    public static String getAppKey(Context context) {
        if (StringUtils.isNotEmpty(cachedAppKey)) {
            return cachedAppKey;
        }
        String appKey = MetaDataUtils.getMetaString(context, APP_KEY_KEY);
        if (StringUtils.isEmpty(appKey)) {
            throw new IllegalStateException("SDK参数缺失：‘" + APP_KEY_KEY + "’未配置 ");
        }
        cachedAppKey = appKey;
        return appKey;
    }

    /**
     * This value is neither cached nor checked; callers receive whatever getMetaString returns.
     */
    public static String getAfDevKey(Context context) {
        return MetaDataUtils.getMetaString(context, AF_DEV_KEY_KEY);
    }

    /**
     * True only when both the app id and the client token meta-data are non-empty.
     */
    public static boolean isFacebookConfigured(Context context) {
        String appId = MetaDataUtils.getMetaString(context, "com.facebook.sdk.ApplicationId");
        String appToken = MetaDataUtils.getMetaString(context, "com.facebook.sdk.ClientToken");
        return StringUtils.isNotEmpty(appId) && StringUtils.isNotEmpty(appToken);
    }
}
