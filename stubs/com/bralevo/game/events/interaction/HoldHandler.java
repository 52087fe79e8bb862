// Stand-in for the maker's engine: told that a widget was held down.
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface HoldHandler extends Handler {

    void onHold();
}
