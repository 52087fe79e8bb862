/*
 * Delivers a button identifier and a String reply callback to ShowTutorialButtonHandler
 * implementations. Dispatch passes the two values directly rather than the event.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class ShowTutorialButtonEvent extends Event<ShowTutorialButtonEvent.ShowTutorialButtonHandler> {

    /**
     * Neither field has a getter, so dispatch is the only way handlers get the id and the
     * callback.
     */
    private String buttonId;
    private IMessageCallback<String> callback;

    public ShowTutorialButtonEvent(String buttonId, IMessageCallback<String> callback) {
        this.buttonId = buttonId;
        // Both arguments are stored without checks, so null values reach the handler as they are.
        this.callback = callback;
    }

    public Class<ShowTutorialButtonHandler> associatedHandler() {
        return ShowTutorialButtonHandler.class;
    }

    @Override
    protected void dispatch(ShowTutorialButtonHandler handler) {
        handler.handle(buttonId, callback);
    }

    public interface ShowTutorialButtonHandler extends Handler {
        void handle(String buttonId, IMessageCallback<String> callback);
    }

}
