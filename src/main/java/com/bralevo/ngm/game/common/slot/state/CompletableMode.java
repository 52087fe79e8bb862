package com.bralevo.ngm.game.common.slot.state;

/**
 * Base class for game mode that periodically updates its state.
 */
public abstract class CompletableMode extends AbstractMode {

    /**
     * Completion check.
     */
    public abstract boolean isComplete();

    /**
     * Mode update.
     */
    public abstract void update();
}
