package com.bralevo.ngm.game.common.slot.state;

/**
 * Bonus game state.
 */
public interface IBonusState extends IGameState {

    /** @return true if bonus mode exists and active */
    boolean isBonus();

    /** @return true if bonus mode exists and not active */
    boolean isBeforeBonus();

    BonusMode getBonusMode();

    /**
     * Puts the mode on the stack; startBonus then activates it.
     */
    void bonusWins(BonusMode mode);

    void startBonus();

    void stopBonus();

}
