// Stand-in for the maker's engine: fired to show the help panel.
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class HelpPanelEvent extends Event<HelpPanelHandler> {

    @Override
    public Class<HelpPanelHandler> associatedHandler() {
        return HelpPanelHandler.class;
    }

    @Override
    protected void dispatch(HelpPanelHandler handler) {
        handler.showHelpPanel();
    }
}
