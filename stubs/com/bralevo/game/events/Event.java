// Stand-in for the maker's engine: an event is dispatched to the handlers registered for its handler class.
package com.bralevo.game.events;

public abstract class Event<H extends Handler> {

    public abstract Class<H> associatedHandler();

    protected abstract void dispatch(H handler);
}
