// Stand-in for the maker's messenger api: the incoming side; the host hands each message to the handler set here.
package com.bralevo.ngm.messenger.api;

public interface IMessenger<T> {

    void initHandler(IMessageHandler<T> handler);
}
