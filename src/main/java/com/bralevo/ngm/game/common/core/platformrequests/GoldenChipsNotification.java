/*
 * Handles GoldenChipNotification messages. The registered RemotePlatformMessenger parses the
 * golden chips from the raw message, and the result is fired as a GoldenChipsUpdateEvent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsUpdateEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class GoldenChipsNotification extends PlatformRequest {
    
    public GoldenChipsNotification() {
        super(GameContext.eventBus());
    }
    
    @Override
    public boolean checkRequestType(String message) {
        return getClassifier(message).equals(IPlatformRequest.GOLDEN_CHIPS_NOTIFICATION);
    }
    
    @Override
    public void execute(String message, IMessageCallback<String> responseHandler) {
        // The messenger is looked up under REMOTE_MESSENGER on every call. The next line needs it
        // to be registered in GameContext before such a message arrives.
        RemotePlatformMessenger remotePlatformMessenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        getEventBus().fireEvent(new GoldenChipsUpdateEvent(remotePlatformMessenger.parseGoldenChips(message)));
    }
    
}
