/*
 * Converts PauseGameRequest messages into a PauseGameEvent carrying the boolean paused field. It
 * uses the event bus taken from GameContext at construction, and nothing is sent back.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.platformrequests.event.PauseGameEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

public class PauseGameRequest extends PlatformRequest {
    
    public PauseGameRequest() {
        super(GameContext.eventBus());
    }
    
    @Override
    public boolean checkRequestType(String message) {
        return getClassifier(message).equals(IPlatformRequest.PAUSE_GAME_REQUEST);
    }
    
    @Override
    public void execute(String message, IMessageCallback<String> responseHandler) {
        JsonObject jsonObject = new JsonParser(message).getObject();
        // The flag is read with getBoolean, unlike DisableGameScreenRequest, which compares its
        // flag as text.
        getEventBus().fireEvent(new PauseGameEvent(jsonObject.getBoolean("paused")));
    }
    
}
