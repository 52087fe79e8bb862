// Stand-in for the maker's engine: fired to cover (disabled) or uncover the game screen.
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class DisableGameScreenEvent extends Event<DisableGameScreenHandler> {

    private final boolean disabled;

    public DisableGameScreenEvent(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public Class<DisableGameScreenHandler> associatedHandler() {
        return DisableGameScreenHandler.class;
    }

    @Override
    protected void dispatch(DisableGameScreenHandler handler) {
        handler.handle(this);
    }
}
