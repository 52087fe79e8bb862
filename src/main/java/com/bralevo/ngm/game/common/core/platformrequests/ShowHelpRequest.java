/*
 * Maps IShowHelpRequest messages to a HelpPanelEvent with no payload on the event bus passed to
 * the constructor. The message body is not read past its classifier, and no reply is sent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.HelpPanelEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class ShowHelpRequest extends PlatformRequest {

	public ShowHelpRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.SHOW_HELP_PANEL_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		getEventBus().fireEvent(new HelpPanelEvent());
	}

}
