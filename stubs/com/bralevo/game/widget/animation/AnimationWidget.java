// Stand-in for the maker's engine: a widget that plays an animation.
package com.bralevo.game.widget.animation;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.widget.IWidget;

public interface AnimationWidget extends IWidget {

    void start(boolean repeat);

    void stop();

    void setAnimationHandler(AnimationHandler handler);

    boolean isAnimating();

    /** A part of an animation's frames. */
    class Part {
    }

    /** The way an animation's frames run. */
    enum AnimationDirection {
        FORWARD, BACKWARD
    }
}
