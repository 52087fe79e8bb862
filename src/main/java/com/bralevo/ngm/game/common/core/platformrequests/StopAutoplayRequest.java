/*
 * Fires a StopAutoPlayEvent on the injected event bus for a request classified as
 * StopAutoPlayRequest. The body is otherwise not read.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopAutoPlayEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

/**
 * Stops autoplay.
 */
public class StopAutoplayRequest extends PlatformRequest {

    public StopAutoplayRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        // The match is exact and case-sensitive, and the classifier spells AutoPlay with a capital
        // P, unlike this class name.
        return getClassifier(requestBody).equals("StopAutoPlayRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        getEventBus().fireEvent(new StopAutoPlayEvent());
    }
}
