// Stand-in for the maker's engine: what the launcher hands a game: its jmm files, in load order, and the network manager.
package com.bralevo.game;

import com.bralevo.core.client.api.INetworkManager;

import java.util.ArrayList;
import java.util.List;

public class CoreEssentials {

    private final List<String> jmmFiles;
    private final INetworkManager networkManager;

    public CoreEssentials(List<String> jmmFiles, INetworkManager networkManager) {
        this.jmmFiles = new ArrayList<>(jmmFiles);
        this.networkManager = networkManager;
    }

    public INetworkManager getNetworkManager() {
        return networkManager;
    }

    public List<String> getJmmFiles() {
        return jmmFiles;
    }
}
