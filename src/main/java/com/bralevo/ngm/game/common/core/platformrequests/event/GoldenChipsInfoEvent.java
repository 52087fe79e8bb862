/*
 * A stateless event whose nested Handler receives the event itself on dispatch. It carries no
 * data, unlike GoldenChipsUpdateEvent, which holds a map.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class GoldenChipsInfoEvent extends Event<GoldenChipsInfoEvent.Handler> {

    public Class<GoldenChipsInfoEvent.Handler> associatedHandler() {
        return GoldenChipsInfoEvent.Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(GoldenChipsInfoEvent event);
    }
}
