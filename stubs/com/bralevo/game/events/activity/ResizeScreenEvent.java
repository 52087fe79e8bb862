// Stand-in for the maker's engine: fired when the screen changes size.
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Event;

public class ResizeScreenEvent extends Event<ResizeScreenHandler> {

    private final int width;
    private final int height;

    public ResizeScreenEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Class<ResizeScreenHandler> associatedHandler() {
        return ResizeScreenHandler.class;
    }

    @Override
    protected void dispatch(ResizeScreenHandler handler) {
        handler.resizeScreen(width, height);
    }
}
