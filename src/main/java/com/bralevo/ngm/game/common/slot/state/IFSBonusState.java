package com.bralevo.ngm.game.common.slot.state;

/**
 * Free spin bonus game state.
 */
public interface IFSBonusState {

    FSBonusMode getFSBonusMode();

    boolean isFSBonus();

    /**
     * In GameState, pushes the mode already active, with no separate win step.
     */
    void startFSBonus(FSBonusMode mode);

    void stopFSBonus();

    /**
     * @return true if active free spin bonus mode is complete
     */
    boolean isLastFSBonus();

}
