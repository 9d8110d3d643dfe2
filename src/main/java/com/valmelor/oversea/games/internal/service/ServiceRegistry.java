/*
 * Static name-to-object map shared across the process; getService returns null for an unknown
 * name, and callers cast the result.
 */
package com.valmelor.oversea.games.internal.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Services that SdkSetup registers by name for the other parts of the SDK.
 */
public final class ServiceRegistry {
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    /**
     * Registering a name again replaces the earlier service; a null name or service throws.
     */
    public static void register(String name, Object service) {
        SERVICES.put(name, service);
    }

    public static Object getService(String name) {
        return SERVICES.get(name);
    }

    private ServiceRegistry() {
    }
}
