// Stand-in for the maker's engine: told the progress (0 to 1) of an animation step each frame.
package com.bralevo.game.animation.events;

public interface OnUpdateHandler {

    void handle(float progress);
}
