/*
 * Delivers a page identifier and a String reply callback to ShowTutorialPageHandler
 * implementations. Dispatch passes the two values directly, page id first, then callback.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class ShowTutorialPageEvent extends Event<ShowTutorialPageEvent.ShowTutorialPageHandler> {
    /**
     * Neither field has a getter, so handlers see these values only through dispatch.
     */
    private String pageId;
    private IMessageCallback<String> callback;

    public ShowTutorialPageEvent(String pageId, IMessageCallback<String> callback) {
        this.pageId = pageId;
        // Stored without checks, so a null page id or a null callback passes through.
        this.callback = callback;
    }

    public Class<ShowTutorialPageHandler> associatedHandler() {
        return ShowTutorialPageHandler.class;
    }

    @Override
    protected void dispatch(ShowTutorialPageHandler handler) {
        handler.handle(pageId, callback);
    }

    public interface ShowTutorialPageHandler extends Handler {
        void handle(String pageId, IMessageCallback<String> callback);
    }

}
