/*
 * Read-only view of a wager: coin size, coins per line, line count and the stakes derived from
 * them.
 */
package com.bralevo.ngm.game.common.slot.model;

public interface IBet {

    int getCoinSize();

    int getCoinsPerLine();

    int getLines();

    long getBetPerLine();

    long getTotalBet();
}
