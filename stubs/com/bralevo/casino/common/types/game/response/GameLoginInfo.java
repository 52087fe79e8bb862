// Stand-in for the maker's casino game login info: the player's credit when the game session starts.
package com.bralevo.casino.common.types.game.response;

public class GameLoginInfo {

    private long credit;

    public void setCredit(long credit) {
        this.credit = credit;
    }
}
