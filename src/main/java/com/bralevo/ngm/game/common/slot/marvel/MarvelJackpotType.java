/*
 * Maps each of the four jackpot tiers to a winning level from 1 to 4, and getMarvelJackpot turns a
 * level back into its tier.
 */
package com.bralevo.ngm.game.common.slot.marvel;

public enum MarvelJackpotType {
    POWER_JACKPOT(1),
    EXTRA_POWER_JACKPOT(2),

    SUPER_POWER_JACKPOT(3),
    ULTIMATE_POWER_JACKPOT(4);

    private int winningLevel;

    private MarvelJackpotType(int winningLevel) {
        this.winningLevel = winningLevel;
    }

    public int getWinningLevel() {
        return winningLevel;
    }

    /**
     * Linear search over values(): for example 3 yields SUPER_POWER_JACKPOT, while 0 or 5 yields
     * null, which callers must check.
     */
    public static MarvelJackpotType getMarvelJackpot(int winningLevel) {
        for (MarvelJackpotType marvelJackpot : MarvelJackpotType.values()) {
            if (marvelJackpot.getWinningLevel() == winningLevel) {
                return marvelJackpot;
            }
        }
        return null;
    }

}
