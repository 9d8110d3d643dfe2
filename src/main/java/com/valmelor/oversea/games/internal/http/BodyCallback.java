/*
 * Adapts Retrofit's two callbacks to the SDK's own pair and sorts failures by where they arose.
 */
package com.valmelor.oversea.games.internal.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a successful answer's data to onSuccess; an HTTP error, a code other than 0 or a network
 * failure goes to onFailed.
 */
public abstract class BodyCallback<T> implements Callback<Body<T>> {

    @Override
    public void onResponse(Call<Body<T>> call, Response<Body<T>> response) {
        Body<T> body = response.body();
        // The HTTP status is checked first: a 500, or a 200 with no body, reports the HTTP code
        // and message.
        if (!response.isSuccessful() || body == null) {
            onFailed(response.code(), response.message());
        } else if (body.code != 0) {
            // For example, code 3 with msg "x" becomes onFailed(3, "x"), and data is ignored.
            onFailed(body.code, body.msg);
        } else {
            onSuccess(body.data);
        }
    }

    @Override
    public void onFailure(Call<Body<T>> call, Throwable t) {
        // Network failures use code -1; a null exception message becomes the string "null".
        onFailed(-1, String.valueOf(t.getMessage()));
    }

    protected abstract void onSuccess(T value);

    protected abstract void onFailed(int code, String message);
}
