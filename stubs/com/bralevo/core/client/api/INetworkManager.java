// Stand-in for the maker's casino client network manager: routes requests and delivers responses to handlers.
package com.bralevo.core.client.api;

public interface INetworkManager {

    void setOffline(boolean offline);

    void setOfflineServer(IOfflineServer offlineServer);

    <S> S getServiceImplementation(Class<S> service);

    <M> void registerEventHandler(IEventHandler<M> handler, Class<M> type);

    void clearMessageHandlers(Class<?> type);
}
