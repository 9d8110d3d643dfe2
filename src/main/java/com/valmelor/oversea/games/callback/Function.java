/*
 * Callback that maps one input of type T to a result of type R.
 */
package com.valmelor.oversea.games.callback;

public interface Function<T, R> {

    R apply(T t);
}
