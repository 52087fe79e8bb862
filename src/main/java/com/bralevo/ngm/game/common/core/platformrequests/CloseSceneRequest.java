/*
 * Handles IBackButtonRequest messages by reading the sceneName field. When the name is present and
 * not empty, it is sent as a CloseSceneEvent; otherwise only a warning is logged. No reply is
 * sent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;
import com.bralevo.utils.log.Logger;

public class CloseSceneRequest extends PlatformRequest {

	public CloseSceneRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.BACK_BUTTON_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		JsonObject jsonObject = new JsonParser(message).getObject();
		String sceneName = jsonObject.getString("sceneName");
		// A null or empty name fires nothing, so listeners never receive a blank scene name.
		if (sceneName != null && !sceneName.isEmpty()) {
			getEventBus().fireEvent(new CloseSceneEvent(sceneName));
		} else {
			Logger.warn("Cannot process "+ IPlatformRequest.BACK_BUTTON_REQUEST +" - sceneName is not found.");
		}
	}

}
