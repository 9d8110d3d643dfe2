package com.valmelor.oversea.games.internal.http;

/**
 * A BodyCallback for answers that carry no data.
 */
public abstract class NobodyCallback extends BodyCallback<Object> {

    @Override
    protected final void onSuccess(Object value) {
        onSuccess();
    }

    protected abstract void onSuccess();
}
