/*
 * Callback that takes no argument and returns nothing, run only for its side effects.
 */
package com.valmelor.oversea.games.callback;

public interface Action {
    void run();
}
