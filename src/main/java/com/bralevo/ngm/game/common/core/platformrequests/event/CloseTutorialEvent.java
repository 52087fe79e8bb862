/*
 * Delivers a String reply callback to CloseTutorialHandler implementations. Dispatch passes only
 * the callback, not the event, so a handler never sees the event object.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class CloseTutorialEvent extends Event<CloseTutorialEvent.CloseTutorialHandler> {
    private IMessageCallback<String> callback;

    public CloseTutorialEvent(IMessageCallback<String> callback) {
        this.callback = callback;
    }

    public Class<CloseTutorialHandler> associatedHandler() {
        return CloseTutorialHandler.class;
    }

    @Override
    protected void dispatch(CloseTutorialHandler handler) {
        // The class has no getter for the callback, so this call is the only way a handler gets
        // it.
        handler.handle(callback);
    }

    public interface CloseTutorialHandler extends Handler {
        void handle(IMessageCallback<String> callback);
    }

}
