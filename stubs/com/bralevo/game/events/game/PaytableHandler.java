// Stand-in for the maker's engine: told to show the paytable.
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface PaytableHandler extends Handler {

    void showPayTable();
}
