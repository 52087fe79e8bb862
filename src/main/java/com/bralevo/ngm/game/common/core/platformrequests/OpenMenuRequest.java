/*
 * Recognizes messages whose classifier is IOpenMenuRequest. Its execute body is empty, so it
 * neither fires an event nor calls the response handler.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class OpenMenuRequest extends PlatformRequest {

	public OpenMenuRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.OPEN_MENU_REQUEST);
	}

	@Override
	public void execute(String message,
						IMessageCallback<String> responseHandler) {
	}

}
