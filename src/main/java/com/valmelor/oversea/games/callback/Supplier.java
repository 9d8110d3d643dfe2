/*
 * Callback that takes no input and produces a value of type T on each call.
 */
package com.valmelor.oversea.games.callback;

public interface Supplier<T> {
    T get();
}
