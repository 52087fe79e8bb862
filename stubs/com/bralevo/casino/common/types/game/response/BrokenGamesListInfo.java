// Stand-in for the maker's casino broken games list info: the codes of the player's unfinished games.
package com.bralevo.casino.common.types.game.response;

import java.util.List;

public class BrokenGamesListInfo {

    private List<String> brokenGames;

    public List<String> getBrokenGames() {
        return brokenGames;
    }

    public void setBrokenGames(List<String> brokenGames) {
        this.brokenGames = brokenGames;
    }
}
