// Stand-in for the maker's utilities: receives the result of an operation, or why it failed.
package com.bralevo.utils.concurrent;

public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(Throwable cause);
}
