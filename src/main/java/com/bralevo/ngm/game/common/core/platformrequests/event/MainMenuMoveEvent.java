/*
 * Carries a show flag, a duration and a delta to MainMenuMoveHandler implementations. Dispatch
 * passes the whole event, so handlers read each value through its getter.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class MainMenuMoveEvent extends Event<MainMenuMoveHandler> {
    private int duration;
    private int delta;
    private boolean showMenu;

    /**
     * The arguments come in the order show flag, duration, delta, which differs from the field
     * order. Both numbers are int, so swapping them still compiles.
     */
    public MainMenuMoveEvent(boolean showMenu, int duration, int delta) {
        this.duration = duration;
        this.delta = delta;
        this.showMenu = showMenu;
    }

    public Class<MainMenuMoveHandler> associatedHandler() {
        return MainMenuMoveHandler.class;
    }

    @Override
    protected void dispatch(MainMenuMoveHandler mainMenuMoveHandler) {
        mainMenuMoveHandler.handle(this);
    }

    public int getDuration() {
        return duration;
    }

    public int getDelta() {
        return delta;
    }

    public boolean getShowMenu() {
        return showMenu;
    }
}
