// Stand-in for the maker's casino client event handler: receives the messages of the class it is registered for.
package com.bralevo.core.client.api;

public interface IEventHandler<M> {

    void onEvent(M message);
}
