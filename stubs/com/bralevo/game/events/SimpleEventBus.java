// Stand-in for the maker's engine: dispatches each event to the handlers of its handler class, in the order they were added.
package com.bralevo.game.events;

import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleEventBus implements EventBus {

    private final Map<Class<?>, List<Handler>> handlers = new HashMap<>();

    @Override
    public <H extends Handler> HandlerRegistration addHandler(final Class<H> type, final H handler) {
        List<Handler> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
        return new HandlerRegistration() {
            @Override
            public void removeHandler() {
                List<Handler> current = handlers.get(type);
                if (current != null) {
                    current.remove(handler);
                }
            }
        };
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void fireEvent(Event<?> event) {
        List<Handler> list = handlers.get(event.associatedHandler());
        if (list != null) {
            for (Handler handler : new ArrayList<>(list)) {
                // A handler removed by an earlier one in this dispatch is not called.
                if (handlers.get(event.associatedHandler()).contains(handler)) {
                    ((Event) event).dispatch(handler);
                }
            }
        }
    }
}
