/*
 * One process-wide map of named values behind getInstance, backed by a ConcurrentHashMap so
 * threads may share it.
 */
package com.valmelor.oversea.games.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept for the life of the process, such as the current access token.
 */
public final class MemoryCache {
    private static final MemoryCache INSTANCE = new MemoryCache();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    /**
     * ConcurrentHashMap rejects null keys and values; a later put under the same key replaces the
     * value.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Returns null for a key never put; callers cast the Object.
     */
    public Object get(String key) {
        return values.get(key);
    }

    private MemoryCache() {
    }
}
