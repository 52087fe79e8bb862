/*
 * Translates IDisableGameScreenRequest messages into a DisableGameScreenEvent whose flag comes
 * from the disabled field. No reply is sent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.DisableGameScreenEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

public class DisableGameScreenRequest extends PlatformRequest {

	public DisableGameScreenRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.DISABLE_GAME_SCREEN_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		JsonObject jsonObject = new JsonParser(message).getObject();
		// Only the exact string true sets the flag; false, TRUE or any other text gives false.
		getEventBus().fireEvent(new DisableGameScreenEvent(jsonObject.getString("disabled").equals("true")));
	}

}
