// Stand-in for the maker's messenger api: handles an incoming message and may reply through the callback.
package com.bralevo.ngm.messenger.api;

public interface IMessageHandler<T> {

    void onMessage(T message, IMessageCallback<T> callback);
}
