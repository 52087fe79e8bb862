/*
 * Handles a platform request whose classifier is IShowSettingsRequest by firing a
 * ShowSettingsEvent on the event bus given at construction, reading nothing else from the body.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowSettingsEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

/**
 * Displays Settings submenu.
 */
public class ShowSettingsRequest extends PlatformRequest {

    public ShowSettingsRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        // The match is exact and case-sensitive, including the leading I.
        return getClassifier(requestBody).equals("IShowSettingsRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        getEventBus().fireEvent(new ShowSettingsEvent());
    }
}
