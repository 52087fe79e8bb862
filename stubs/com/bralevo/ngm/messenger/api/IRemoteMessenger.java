// Stand-in for the maker's messenger api: the outgoing side; the host sends the messages on and brings back replies.
package com.bralevo.ngm.messenger.api;

public interface IRemoteMessenger<T> {

    /** Sends a message that expects no reply. */
    void sendMessage(T message);

    /** Sends a message; its reply comes back through the callback. */
    void sendMessage(T message, IMessageCallback<T> callback);

    /** Sends a message and returns its reply, which may be null. */
    T sendSyncMessage(T message);
}
