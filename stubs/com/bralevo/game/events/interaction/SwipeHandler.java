// Stand-in for the maker's engine: told of a swipe over a widget.
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface SwipeHandler extends Handler {

    void onSwipe(SwipeEvent event);
}
