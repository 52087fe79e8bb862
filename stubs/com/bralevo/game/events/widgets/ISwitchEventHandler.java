// Stand-in for the maker's engine: told when a switch widget changes.
package com.bralevo.game.events.widgets;

import com.bralevo.game.events.Handler;

public interface ISwitchEventHandler<T> extends Handler {

    void onSwitch(SwitchEvent<T> event);
}
