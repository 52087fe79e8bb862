// Stand-in for the maker's casino client state info: the saved state of a game round, with its reel info.
package com.bralevo.casino.common.types.game.response;

import java.util.List;

public abstract class AbstractClientStateInfo {

    private List<Integer> reelinfo;

    public List<Integer> getReelinfo() {
        return reelinfo;
    }

    public void setReelinfo(List<Integer> reelinfo) {
        this.reelinfo = reelinfo;
    }
}
