// Stand-in for the maker's casino game limits info: the bet limits, fun notices and coin sizes of a game.
package com.bralevo.casino.common.types.game.response;

import java.util.List;
import java.util.Map;

public class GameLimitsInfo {

    private long minBet;
    private long maxBet;
    private long minPosBet;
    private long maxPosBet;
    private int funNoticeGames;
    private int funNoticePayouts;
    private List<Integer> coinSizes;
    private List<GameLimitsInfo> altLimits;
    /** Limits by roulette bet kind. */
    private Map<String, GameLimitsInfo> rouletteLimits;

    public long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(long maxBet) {
        this.maxBet = maxBet;
    }

    public long getMinPosBet() {
        return minPosBet;
    }

    public void setMinPosBet(long minPosBet) {
        this.minPosBet = minPosBet;
    }

    public long getMaxPosBet() {
        return maxPosBet;
    }

    public void setMaxPosBet(long maxPosBet) {
        this.maxPosBet = maxPosBet;
    }

    public int getFunNoticeGames() {
        return funNoticeGames;
    }

    public void setFunNoticeGames(int funNoticeGames) {
        this.funNoticeGames = funNoticeGames;
    }

    public int getFunNoticePayouts() {
        return funNoticePayouts;
    }

    public void setFunNoticePayouts(int funNoticePayouts) {
        this.funNoticePayouts = funNoticePayouts;
    }

    public List<Integer> getCoinSizes() {
        return coinSizes;
    }

    public void setCoinSizes(List<Integer> coinSizes) {
        this.coinSizes = coinSizes;
    }

    public List<GameLimitsInfo> getAltLimits() {
        return altLimits;
    }

    public void setAltLimits(List<GameLimitsInfo> altLimits) {
        this.altLimits = altLimits;
    }

    public Map<String, GameLimitsInfo> getRouletteLimits() {
        return rouletteLimits;
    }

    public void setRouletteLimits(Map<String, GameLimitsInfo> rouletteLimits) {
        this.rouletteLimits = rouletteLimits;
    }
}
