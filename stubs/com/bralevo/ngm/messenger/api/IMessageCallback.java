// Stand-in for the maker's messenger api: receives the reply to a message.
package com.bralevo.ngm.messenger.api;

public interface IMessageCallback<T> {

    void done(T response);
}
