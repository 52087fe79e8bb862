// Stand-in for the maker's engine: told when an animation starts and ends.
package com.bralevo.game.animation.events;

import com.bralevo.game.events.Handler;

public interface AnimationHandler extends Handler {

    void onStart();

    void onEnd();
}
