// Stand-in for the maker's engine: told the new screen size.
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

public interface ResizeScreenHandler extends Handler {

    void resizeScreen(int newWidth, int newHeight);
}
