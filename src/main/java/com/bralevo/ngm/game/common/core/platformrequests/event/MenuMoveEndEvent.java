/*
 * A stateless event whose dispatch calls the no-argument handle on MenuMoveEndHandler. Handlers
 * receive neither the event nor any data.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class MenuMoveEndEvent extends Event<MenuMoveEndHandler> {

    public MenuMoveEndEvent() {

    }

    public Class<MenuMoveEndHandler> associatedHandler() {
        return MenuMoveEndHandler.class;
    }

    @Override
    protected void dispatch(MenuMoveEndHandler handler) {
        handler.handle();
    }

}
