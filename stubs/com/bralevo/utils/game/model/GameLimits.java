// Stand-in for the maker's utilities: the bet limits and coin sizes the casino sets for a game.
package com.bralevo.utils.game.model;

import java.util.List;

/** Plain values; amounts are in cents, and 0 means "no limit" to the callers. */
public class GameLimits {

    private List<Integer> coinSizes;
    private long maxBet;
    private long maxPosBet;
    private long minBet;
    private long minPosBet;

    public List<Integer> getCoinSizes() {
        return coinSizes;
    }

    public void setCoinSizes(List<Integer> coinSizes) {
        this.coinSizes = coinSizes;
    }

    /** The fun-mode notice is the casino client's own; nothing here reads it. */
    public void setFunNoticeGames(long funNoticeGames) {
    }

    /** Spelled as the callers spell it; nothing here reads it. */
    public void setFunNotivePayout(long funNoticePayout) {
    }

    public long getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(long maxBet) {
        this.maxBet = maxBet;
    }

    public long getMaxPosBet() {
        return maxPosBet;
    }

    public void setMaxPosBet(long maxPosBet) {
        this.maxPosBet = maxPosBet;
    }

    public long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }

    public long getMinPosBet() {
        return minPosBet;
    }

    public void setMinPosBet(long minPosBet) {
        this.minPosBet = minPosBet;
    }
}
