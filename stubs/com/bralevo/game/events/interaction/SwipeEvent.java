// Stand-in for the maker's engine: a swipe over a widget in a direction.
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;
import com.bralevo.ui.Direction;

public class SwipeEvent extends Event<SwipeHandler> {

    private final Direction direction;

    public SwipeEvent(Direction direction, int distance) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public Class<SwipeHandler> associatedHandler() {
        return SwipeHandler.class;
    }

    @Override
    protected void dispatch(SwipeHandler handler) {
        handler.onSwipe(this);
    }
}
