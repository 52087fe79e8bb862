// Stand-in for the maker's engine: told when a stopping reel rolls back onto its stop.
package com.bralevo.game.widget.slot.reel.events;

import com.bralevo.game.events.Handler;

public interface ReelRollBackHandler extends Handler {

    void onRollBack();
}
