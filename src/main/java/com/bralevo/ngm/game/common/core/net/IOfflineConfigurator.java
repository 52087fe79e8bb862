package com.bralevo.ngm.game.common.core.net;

/**
 * Specifies the offline server behavior which simulates work
 * with a server in offline mode.
 */
public interface IOfflineConfigurator {

    /**
     * Sets up the offline server by adding required responses.
     *
     * @param offlineServer server to be set up
     * @return configured server
     */
    OfflineServer configureServer(OfflineServer offlineServer);

}
