// Stand-in for the maker's engine: what the launcher hands a game: its jmm files, in load order.
package com.bralevo.game;

import java.util.ArrayList;
import java.util.List;

public class CoreEssentials {

    private final List<String> jmmFiles;

    public CoreEssentials(List<String> jmmFiles) {
        this.jmmFiles = new ArrayList<>(jmmFiles);
    }

    public List<String> getJmmFiles() {
        return jmmFiles;
    }
}
