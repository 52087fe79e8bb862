/*
 * Turns a ShowTutorialPageRequest body into a ShowTutorialPageEvent that carries the page id and
 * the response callback. A missing or empty id is only logged.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowTutorialPageEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;
import com.bralevo.utils.log.Logger;

public class ShowTutorialPageRequest extends PlatformRequest {

    /**
     * JSON key of the page id, so {"pageId":"rules"} gives rules.
     */
    private final String PAGE_ID = "pageId";

    public ShowTutorialPageRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("ShowTutorialPageRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        JsonObject object = new JsonParser(requestBody).getObject();
        String pageId = object.getString(PAGE_ID);

        // Null and empty are treated alike, so no event fires in either case.
        if (pageId == null || pageId.isEmpty()) {
            Logger.warn("Cannot process ShowTutorialPageRequest - pageId is not found.");
        } else {
            // The callback is handed on inside the event rather than answered here.
            getEventBus().fireEvent(new ShowTutorialPageEvent(pageId, responseCallback));
        }
    }
}
