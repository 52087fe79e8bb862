// Stand-in for the maker's engine: told to show the help panel.
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface HelpPanelHandler extends Handler {

    void showHelpPanel();
}
