package com.valmelor.oversea.games.internal.service;

/**
 * Makes Retrofit services on the SDK backend.
 */
public interface HttpServiceFactory {
    <T> T create(Class<T> service);
}
