// Stand-in for the maker's casino jackpot game info: the won level, total win, start time and reel info of a jackpot game.
package com.bralevo.casino.common.types.game.response;

import java.util.List;

public class MarvelJackpotGameInfo {

    private int winningLevel;
    private long totalWin;
    private long startTime;
    private List<Integer> reelInfo;

    public int getWinningLevel() {
        return winningLevel;
    }

    public void setWinningLevel(int winningLevel) {
        this.winningLevel = winningLevel;
    }

    public long getTotalWin() {
        return totalWin;
    }

    public void setTotalWin(long totalWin) {
        this.totalWin = totalWin;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<Integer> getReelInfo() {
        return reelInfo;
    }

    public void setReelInfo(List<Integer> reelInfo) {
        this.reelInfo = reelInfo;
    }
}
