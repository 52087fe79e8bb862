package com.bralevo.ngm.game.common.slot.state;

/**
 * Auto-Play game state.
 */
public interface IAutoPlayState extends IGameState {

    /** @return true if auto-play mode exists and active */
    boolean isAutoPlay();

    /**
     * In GameState, null when no AutoPlayMode is on the stack.
     */
    AutoPlayMode getAutoPlayMode();

    void startAutoPlay(AutoPlayMode mode);

    void stopAutoPlay();

}
