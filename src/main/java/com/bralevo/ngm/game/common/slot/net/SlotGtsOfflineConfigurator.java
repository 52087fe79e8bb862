/*
 * Configures an offline server for slot games by applying only the parent GtsOfflineConfigurator
 * setup and returning the same server.
 */
package com.bralevo.ngm.game.common.slot.net;

import com.bralevo.ngm.game.common.core.net.GtsOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.OfflineServer;

public class SlotGtsOfflineConfigurator extends GtsOfflineConfigurator {

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        super.configureServer(offlineServer);
        return offlineServer;
    }
}
