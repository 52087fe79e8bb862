/*
 * Translates an ISetDisableWarningsRequest body into a WarningStateEvent on the injected bus. The
 * body carries a disabled flag, while the event takes its inverse.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.WarningStateEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

/**
 * Enables, disables internal warnings.
 */
public class WarningsStateNotification extends PlatformRequest {

    public WarningsStateNotification(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("ISetDisableWarningsRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        JsonObject object = new JsonParser(requestBody).getObject();
        // The value is negated so the event receives an enabled state: "warningsDisabled":true
        // yields WarningStateEvent(false), and false yields true.
        getEventBus().fireEvent(new WarningStateEvent(!object.getBoolean("warningsDisabled")));
    }
}
