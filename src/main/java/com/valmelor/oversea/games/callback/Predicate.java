/*
 * Callback that tests one value of type T and answers true or false.
 */
package com.valmelor.oversea.games.callback;

public interface Predicate<T> {
    boolean test(T t);
}
