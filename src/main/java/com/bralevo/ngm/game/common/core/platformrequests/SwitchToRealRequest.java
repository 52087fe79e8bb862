/*
 * Handles ISwitchToReal by firing the same SwitchGameModeEvent as SwitchGameModeRequest, but with
 * the mode fixed to REAL instead of read from the body.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.game.UserContext;

/**
 * Switches to real mode.
 */
public class SwitchToRealRequest extends PlatformRequest {

    public SwitchToRealRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("ISwitchToReal");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        // No body fields are parsed, so any payload with this classifier switches to REAL.
        getEventBus().fireEvent(new SwitchGameModeEvent(UserContext.GameMode.REAL));
    }
}
