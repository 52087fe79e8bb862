/*
 * Holds a slot wager as three ints: coin size, coins per line and line count. It works out the
 * per-line and total stake from them on each call, so any setter changes both derived values at
 * once. clone gives a separate copy.
 */
package com.bralevo.ngm.game.common.slot.model;

public class Bet implements IBet, Cloneable {

    private int coinSize;
    private int coinsPerLine;
    private int lines;

    public Bet(int coinSize, int coinsPerLine, int lines) {
        this.coinSize = coinSize;
        this.coinsPerLine = coinsPerLine;
        this.lines = lines;
    }

    @Override
    public int getCoinSize() {
        return coinSize;
    }

    public void setCoinSize(int coinSize) {
        this.coinSize = coinSize;
    }

    @Override
    public int getCoinsPerLine() {
        return coinsPerLine;
    }

    public void setCoinsPerLine(int coinsPerLine) {
        this.coinsPerLine = coinsPerLine;
    }

    @Override
    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    @Override
    public long getBetPerLine() {
        return coinsPerLine * coinSize;
    }

    @Override
    public long getTotalBet() {
        return lines * coinsPerLine * coinSize;
    }

    @Override
    public IBet clone() {
        return new Bet(coinSize, coinsPerLine, lines);
    }
}
