package com.bralevo.ngm.game.common.slot.state;

/**
 * Re-Spin game state.
 */
public interface IReSpinState extends IGameState {

    /** @return true if re-spin mode exists and active */
    boolean isReSpin();

    /** @return true if re-spin mode exists and not active */
    boolean isBeforeReSpin();

    /** @return true if active re-spin mode is complete */
    boolean isLastReSpin();

    ReSpinMode getReSpinMode();

    /**
     * Puts the mode on the stack inactive; startReSpin activates it, and stopReSpin removes the
     * topmost one.
     */
    void reSpinWins(ReSpinMode mode);

    void startReSpin();

    void stopReSpin();

}
