/*
 * Holds a lazily built singleton whose AdApi comes from the HttpServiceFactory registered in
 * ServiceRegistry.
 */
package com.valmelor.oversea.games.ads.network;

import com.valmelor.oversea.games.internal.service.HttpServiceFactory;
import com.valmelor.oversea.games.internal.service.ServiceRegistry;

public final class AdApiProvider {

    private static final AdApiProvider INSTANCE = new AdApiProvider();

    private AdApi api;

    private AdApiProvider() {
        HttpServiceFactory service = (HttpServiceFactory) ServiceRegistry.getService("HttpServiceFactory");
        // If no factory is registered when the class first loads, api stays null and getApi
        // returns null.
        if (service != null) {
            api = service.create(AdApi.class);
        }
    }

    public static AdApi getApi() {
        return INSTANCE.api;
    }
}
