/*
 * Reads freeSpinsCount from an UpdateFSBRequest body and fires an UpdateFreeSpinsBonusEvent with
 * that count.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.platformrequests.event.UpdateFreeSpinsBonusEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

/**
 * Updates ongoing free spins bonus.
 */
public class UpdateFreeSpinBonusRequest extends PlatformRequest {

    /**
     * Unlike the sibling requests, this takes no bus argument. It binds to whatever bus
     * GameContext.eventBus() returns at the moment the object is created.
     */
    public UpdateFreeSpinBonusRequest() {
        super(GameContext.eventBus());
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("UpdateFSBRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        JsonObject object = new JsonParser(requestBody).getObject();
        // The count is passed on as parsed, so {"freeSpinsCount":5} yields an event carrying 5.
        getEventBus().fireEvent(new UpdateFreeSpinsBonusEvent(object.getInteger("freeSpinsCount")));
    }
}
