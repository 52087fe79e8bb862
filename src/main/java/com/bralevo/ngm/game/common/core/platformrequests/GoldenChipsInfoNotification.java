/*
 * Turns GoldenChipInfoPageNotification messages into a GoldenChipsInfoEvent with no payload on the
 * GameContext event bus. The message body is not read past its classifier, and no reply is sent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsInfoEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class GoldenChipsInfoNotification extends PlatformRequest {
    
    public GoldenChipsInfoNotification() {
        super(GameContext.eventBus());
    }
    
    @Override
    public boolean checkRequestType(String message) {
        return getClassifier(message).equals(IPlatformRequest.GOLDEN_CHIPS_INFO_NOTIFICATION);
    }
    
    @Override
    public void execute(String message, IMessageCallback<String> responseHandler) {
        getEventBus().fireEvent(new GoldenChipsInfoEvent());
    }
    
}
