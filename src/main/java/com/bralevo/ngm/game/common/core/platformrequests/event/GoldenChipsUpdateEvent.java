/*
 * Passes an Integer-to-Integer map to its nested Handler. Dispatch hands over the event, and
 * handlers read the map through getGoldenChips.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

import java.util.Map;

public class GoldenChipsUpdateEvent extends Event<GoldenChipsUpdateEvent.Handler> {
    /**
     * The constructor keeps the caller's map reference and the getter returns that same reference,
     * so a change made by either side is seen by the other.
     */
    private Map<Integer, Integer> goldenChips;

    public GoldenChipsUpdateEvent(Map<Integer, Integer> goldenChips) {
        this.goldenChips = goldenChips;
    }

    public Map<Integer, Integer> getGoldenChips() {
        return goldenChips;
    }

    public Class<GoldenChipsUpdateEvent.Handler> associatedHandler() {
        return GoldenChipsUpdateEvent.Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(GoldenChipsUpdateEvent event);
    }
}
