/*
 * Receives an asynchronous result: the value, or a failure code and its message.
 */
package com.valmelor.oversea.games;

/**
 * The result of an asynchronous SDK call.
 */
public interface CompleteCallback<T> {
    void onSuccess(T value);

    void onFailure(int code, String message);
}
