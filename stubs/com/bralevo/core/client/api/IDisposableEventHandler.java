// Stand-in for the maker's casino client disposable handler: the network manager drops it after its one event.
package com.bralevo.core.client.api;

public interface IDisposableEventHandler<M> extends IEventHandler<M> {
}
