/*
 * Reads the freeSpinsCount integer from a PlatformStartFSBRequest body and fires a
 * StartFreeSpinsBonusEvent with it on the event bus supplied at construction.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.StartFreeSpinsBonusEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

/**
 * Starts free spins bonus.
 */
public class StartFreeSpinBonusRequest extends PlatformRequest {

    public StartFreeSpinBonusRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("PlatformStartFSBRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        JsonObject object = new JsonParser(requestBody).getObject();
        // The parsed Integer is forwarded unchanged, so {"freeSpinsCount":10} makes the event
        // carry 10.
        getEventBus().fireEvent(new StartFreeSpinsBonusEvent(object.getInteger("freeSpinsCount")));
    }
}
