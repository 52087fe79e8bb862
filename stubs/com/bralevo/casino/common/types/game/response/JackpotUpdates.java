// Stand-in for the maker's casino jackpot update: one jackpot amount and the coin size it belongs to.
package com.bralevo.casino.common.types.game.response;

public class JackpotUpdates {

    private final Long coinSize;
    private final long jackpot;

    public JackpotUpdates(Long coinSize, long jackpot) {
        this.coinSize = coinSize;
        this.jackpot = jackpot;
    }

    public Long getCoinSize() {
        return coinSize;
    }

    public long getJackpot() {
        return jackpot;
    }
}
