/*
 * Handles IWidgetMoveStart for the topLeftMenu widget, reading direction, timing and delta from
 * the body and firing a MainMenuMoveEvent built from them. Other widget ids are ignored.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.MainMenuMoveEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

/**
 * Notifies start of main menu movement with some parameters: direction, delta, duration.
 */
public class WidgetMoveStartRequest extends PlatformRequest {

    private final String DIRECTION = "direction";
    private final String WIDGET_ID = "widgetId";
    /**
     * The duration arrives under the key timing.
     */
    private final String DURATION = "timing";
    private final String DELTA = "delta";

    public WidgetMoveStartRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("IWidgetMoveStart");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        JsonObject params = new JsonParser(requestBody).getObject();
        if (params.getString(WIDGET_ID).equals("topLeftMenu")) {
            // The direction string becomes a boolean that is true only for "right". For example,
            // direction left, timing 300 and delta 120 give MainMenuMoveEvent(false, 300, 120).
            getEventBus().fireEvent(new MainMenuMoveEvent(
                    params.getString(DIRECTION).equals(Direction.right.name()),
                    params.getInteger(DURATION),
                    params.getInteger(DELTA)));
        }
    }

    /**
     * Only right's name is consulted, as the text compared against the direction field.
     */
    private enum Direction {
        right, left, up, down
    }
}
