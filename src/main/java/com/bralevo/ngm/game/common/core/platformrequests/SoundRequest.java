/*
 * Maps an ISetSoundRequest body to a MuteSoundEvent, reducing the numeric volume to a single muted
 * flag.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.MuteSoundEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

/**
 * Sound on/off.
 */
public class SoundRequest extends PlatformRequest {

    public SoundRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("ISetSoundRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        JsonObject object = new JsonParser(requestBody).getObject();
        // Only a volume of exactly 0 mutes, so volume 0 gives muted true while 1 or 100 give
        // false. Levels in between are not passed on.
        boolean muted = object.getInteger("volume").equals(0);
        getEventBus().fireEvent(new MuteSoundEvent(muted));
    }
}
