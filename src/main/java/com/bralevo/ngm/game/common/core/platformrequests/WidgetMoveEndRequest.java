/*
 * Handles IWidgetMoveEnd notifications by firing a MenuMoveEndEvent, but only for the widget whose
 * id is topLeftMenu. Moves of any other widget are ignored without logging.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.MenuMoveEndEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

/**
 * Ends main menu movement.
 */
public class WidgetMoveEndRequest extends PlatformRequest {

    /**
     * JSON key naming which widget finished moving.
     */
    private final String WIDGET_ID = "widgetId";

    public WidgetMoveEndRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("IWidgetMoveEnd");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        JsonObject params = new JsonParser(requestBody).getObject();
        // A body with "widgetId":"topLeftMenu" fires the event, and any other id returns without
        // effect.
        if (params.getString(WIDGET_ID).equals("topLeftMenu")) {
            getEventBus().fireEvent(new MenuMoveEndEvent());
        }
    }
}
