/*
 * Callback that receives one value of type T and returns nothing.
 */
package com.valmelor.oversea.games.callback;

public interface Consumer<T> {
    void accept(T t);
}
