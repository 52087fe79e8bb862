/*
 * Delivers a String reply callback to LogoutConfirmHandler implementations. Dispatch passes only
 * the callback, and because there is no getter, that call is the only way a handler obtains it.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class LogoutConfirmEvent extends Event<LogoutConfirmEvent.LogoutConfirmHandler> {
    /**
     * Stored as given, so a null callback reaches the handler unchanged.
     */
    private IMessageCallback<String> callback;

    public LogoutConfirmEvent(IMessageCallback<String> callback) {
        this.callback = callback;
    }

    public Class<LogoutConfirmHandler> associatedHandler() {
        return LogoutConfirmHandler.class;
    }

    @Override
    protected void dispatch(LogoutConfirmHandler handler) {
        handler.handle(callback);
    }

    public interface LogoutConfirmHandler extends Handler {
        void handle(IMessageCallback<String> callback);
    }

}
