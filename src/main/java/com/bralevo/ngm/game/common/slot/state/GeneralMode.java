package com.bralevo.ngm.game.common.slot.state;

/**
 * Represents general game mode.
 */
public class GeneralMode extends AbstractMode {

    public GeneralMode() {
        // Active from the start; GameState keeps one at the stack bottom.
        setActive(true);
    }
}
