// Stand-in for the maker's engine: a click on a widget.
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;

public class ClickEvent extends Event<ClickHandler> {

    @Override
    public Class<ClickHandler> associatedHandler() {
        return ClickHandler.class;
    }

    @Override
    protected void dispatch(ClickHandler handler) {
        handler.onClick();
    }
}
