/*
 * Handles the platform's stop free spins bonus request by firing StopFreeSpinsBonusEvent; the main
 * scene's handler then cancels the bonus mode.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopFreeSpinsBonusEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

/**
 * Stops free spins bonus.
 */
public class StopFreeSpinBonusRequest extends PlatformRequest {

    public StopFreeSpinBonusRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        // Only the platform's stop request classifier is accepted.
        return getClassifier(requestBody).equals(IPlatformRequest.PLATFORM_STOP_FSB_REQUEST);
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        getEventBus().fireEvent(new StopFreeSpinsBonusEvent());
    }
}
