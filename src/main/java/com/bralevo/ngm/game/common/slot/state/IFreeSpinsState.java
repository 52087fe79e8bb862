package com.bralevo.ngm.game.common.slot.state;

/**
 * Free spins game state.
 */
public interface IFreeSpinsState extends IGameState {

    /** @return true if free spins mode exists and active */
    boolean isFreeSpins();

    /** @return true if free spins mode exists and not active */
    boolean isBeforeFreeSpins();

    /** @return true if top free spins mode has more free spins awarded */
    boolean isBeforeMoreFreeSpins();

    /** @return true if active free spins mode is complete */
    boolean isLastFreeSpin();

    /**
     * In GameState, the topmost FreeSpinsMode, or null.
     */
    FreeSpinsMode getFreeSpinsMode();

    /**
     * Records the award inactive; startFreeSpins activates it.
     */
    void freeSpinWins(FreeSpinsMode mode);

    void startFreeSpins();

    void stopFreeSpins();

}
