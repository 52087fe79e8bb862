/*
 * Turns a ShowTutorialButtonRequest body into a ShowTutorialButtonEvent that carries a button id
 * and the response callback. When the id is absent or empty, it only logs a warning.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowTutorialButtonEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;
import com.bralevo.utils.log.Logger;

public class ShowTutorialButtonRequest extends PlatformRequest {

    /**
     * JSON key the button id is read from, so a body such as {"title":"spin"} yields the id spin.
     */
    private final String BUTTON_ID = "title";

    public ShowTutorialButtonRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("ShowTutorialButtonRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        JsonObject object = new JsonParser(requestBody).getObject();
        String buttonId = object.getString(BUTTON_ID);
        // Null and "" count alike as missing, so no event fires and the callback is never reached
        // from this method.
        if (buttonId == null || buttonId.isEmpty()) {
            Logger.warn("Cannot process ShowTutorialButtonRequest - buttonId is not found.");
        } else {
            // The callback is not invoked here; it travels inside the event to whatever receives
            // it.
            getEventBus().fireEvent(new ShowTutorialButtonEvent(buttonId, responseCallback));
        }
    }
}
