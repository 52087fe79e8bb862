// Stand-in for the maker's engine: an animation has ended.
package com.bralevo.game.animation.events;

import com.bralevo.game.events.Event;

public class AnimationEndEvent extends Event<AnimationHandler> {

    @Override
    public Class<AnimationHandler> associatedHandler() {
        return AnimationHandler.class;
    }

    @Override
    protected void dispatch(AnimationHandler handler) {
        handler.onEnd();
    }
}
