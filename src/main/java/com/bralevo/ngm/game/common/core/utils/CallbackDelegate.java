package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.utils.concurrent.Callback;

/**
 * Passes success and failure on to the delegate, when there is one. Subclasses override a method
 * to act first and call super to pass the result on.
 */
public class CallbackDelegate<T> implements Callback<T> {

    private final Callback<T> delegate;

    public CallbackDelegate(Callback<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(T result) {
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        if (delegate != null) {
            delegate.onFailure(cause);
        }
    }
}
