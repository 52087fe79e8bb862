// Stand-in for the maker's casino jackpot update info: jackpot updates by game.
package com.bralevo.casino.common.types.game.response;

import java.util.List;
import java.util.Map;

public class JackpotUpdateInfo {

    private final Map<String, List<JackpotUpdates>> jackpotUpdates;

    public JackpotUpdateInfo(Map<String, List<JackpotUpdates>> jackpotUpdates) {
        this.jackpotUpdates = jackpotUpdates;
    }

    public Map<String, List<JackpotUpdates>> getJackpotUpdates() {
        return jackpotUpdates;
    }
}
