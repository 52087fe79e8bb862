/*
 * Configurator that adds no reply creators and returns the given server unchanged.
 */
package com.bralevo.ngm.game.common.core.net;

public class GtsOfflineConfigurator implements IOfflineConfigurator {

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        return offlineServer;
    }

}
