/*
 * A stateless event whose dispatch calls the no-argument handle on its nested ShowTutorialHandler.
 * Unlike the tutorial page and button events, it carries no identifier and no callback.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

public class ShowTutorialEvent extends Event<ShowTutorialEvent.ShowTutorialHandler> {

    public ShowTutorialEvent() {
    }

    public Class<ShowTutorialHandler> associatedHandler() {
        return ShowTutorialHandler.class;
    }

    @Override
    protected void dispatch(ShowTutorialHandler handler) {
        handler.handle();
    }

    public interface ShowTutorialHandler extends Handler {
        void handle();
    }
}
