/*
 * Mutable holder for bonus-round data: a winning level, a start delay, a total win, four power
 * jackpot amounts, an int array of symbol data and a flag to hide the jackpot game stage. Each
 * field has its own setter and none depends on another, so callers fill it piece by piece. Fields
 * that are never set keep the Java defaults of 0, false or null.
 */
package com.bralevo.ngm.game.common.slot.model;

public class MarvelData {

    /**
     * Constant key string exposed for other code; nothing in this class reads it.
     */
    public static final String OBJECT_KEY = "marvelBonusRoundDataObject";

    private int winningLevel;

    private long startDelay;

    private long totalWin;

    private long powerJackpot;
    private long powerExtraJackpot;
    private long powerSuperJackpot;
    private long powerUltimateJackpot;

    /**
     * The same array is stored and returned without copying, so writes through the getter's result
     * or through the array passed to the setter change what this object holds.
     */
    private int[] symbolsData;

    private boolean hideJackpotGameStage;

    public int getWinningLevel() {
        return winningLevel;
    }

    public void setWinningLevel(int winningLevel) {
        this.winningLevel = winningLevel;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public long getTotalWin() {
        return totalWin;
    }

    public void setTotalWin(long totalWin) {
        this.totalWin = totalWin;
    }

    public long getPowerJackpot() {
        return powerJackpot;
    }

    public void setPowerJackpot(long powerJackpot) {
        this.powerJackpot = powerJackpot;
    }

    public long getPowerExtraJackpot() {
        return powerExtraJackpot;
    }

    public void setPowerExtraJackpot(long powerExtraJackpot) {
        this.powerExtraJackpot = powerExtraJackpot;
    }

    public long getPowerSuperJackpot() {
        return powerSuperJackpot;
    }

    public void setPowerSuperJackpot(long powerSuperJackpot) {
        this.powerSuperJackpot = powerSuperJackpot;
    }

    public long getPowerUltimateJackpot() {
        return powerUltimateJackpot;
    }

    public void setPowerUltimateJackpot(long powerUltimateJackpot) {
        this.powerUltimateJackpot = powerUltimateJackpot;
    }

    public int[] getSymbolsData() {
        return symbolsData;
    }

    public void setSymbolsData(int[] symbolsData) {
        this.symbolsData = symbolsData;
    }

    public boolean isHideJackpotGameStage() {
        return hideJackpotGameStage;
    }

    public void setHideJackpotGameStage(boolean hideJackpotGameStage) {
        this.hideJackpotGameStage = hideJackpotGameStage;
    }
}
