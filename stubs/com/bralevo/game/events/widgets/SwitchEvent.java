// Stand-in for the maker's engine: a switch widget's change to a new value.
package com.bralevo.game.events.widgets;

import com.bralevo.game.events.Event;

@SuppressWarnings("rawtypes")
public class SwitchEvent<T> extends Event<ISwitchEventHandler> {

    private final T to;

    public SwitchEvent(T to) {
        this.to = to;
    }

    public T getTo() {
        return to;
    }

    @Override
    public Class<ISwitchEventHandler> associatedHandler() {
        return ISwitchEventHandler.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void dispatch(ISwitchEventHandler handler) {
        handler.onSwitch(this);
    }
}
