package com.bralevo.ngm.game.common.slot.state;

/**
 * Represents game state in a single round.
 * <p/>
 * For all available getters see:
 *
 * @see IFreeSpinsState
 * @see IReSpinState
 * @see IBonusState
 * @see IAutoPlayState
 */
public interface IGameState {

    boolean isBeforeFeature();

    boolean isAnyFeature();

    boolean isFeatureFinished();

    /**
     * Advances the active completable mode by one step.
     */
    void update();

    ModeStack getModeStack();
}
