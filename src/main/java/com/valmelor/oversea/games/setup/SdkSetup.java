/*
 * Builds the HTTP client from the context's manifest and registers it as "HttpServiceFactory"; a
 * second call replaces both the client and the registry entry.
 */
package com.valmelor.oversea.games.setup;

import android.content.Context;

import com.valmelor.oversea.games.internal.http.HttpServiceImpl;
import com.valmelor.oversea.games.internal.service.ServiceRegistry;

/**
 * Registers the SDK's services; AccountManager.init runs it once at start.
 */
public final class SdkSetup {

    public static void setup(Context context) {
        ServiceRegistry.register("HttpServiceFactory", HttpServiceImpl.init(context));
    }

    private SdkSetup() {
    }
}
