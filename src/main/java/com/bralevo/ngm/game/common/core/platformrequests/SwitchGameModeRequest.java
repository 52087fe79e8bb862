/*
 * Converts a SwitchGameModeRequest body into a SwitchGameModeEvent whose mode getGameMode parses
 * from the "mode" string field.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.json.JsonParser;

/**
 * Switches game mode.
 */
public class SwitchGameModeRequest extends PlatformRequest {

    public SwitchGameModeRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("SwitchGameModeRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        getEventBus().fireEvent(new SwitchGameModeEvent(getGameMode(requestBody)));
    }

    /**
     * Upper-cases the mode text and resolves it by constant name, so "real" becomes GameMode.REAL.
     * A value that matches no constant makes Enum.valueOf throw IllegalArgumentException. Because
     * the method is protected, subclasses can override how the mode is read.
     */
    protected UserContext.GameMode getGameMode(String requestBody) {
        return UserContext.GameMode.valueOf(new JsonParser(requestBody).getObject().getString("mode").toUpperCase());
    }
}
