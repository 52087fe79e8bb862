// Stand-in for the maker's engine: told of a click on a widget.
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface ClickHandler extends Handler {

    void onClick();
}
