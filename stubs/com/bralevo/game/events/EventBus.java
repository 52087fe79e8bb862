// Stand-in for the maker's engine: the event bus interface.
package com.bralevo.game.events;

import com.bralevo.utils.concurrent.HandlerRegistration;

public interface EventBus {

    <H extends Handler> HandlerRegistration addHandler(Class<H> type, H handler);

    void fireEvent(Event<?> event);
}
