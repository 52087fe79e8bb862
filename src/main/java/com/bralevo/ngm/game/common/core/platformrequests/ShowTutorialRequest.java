/*
 * Fires a ShowTutorialEvent on the injected event bus whenever the classifier is exactly
 * ShowTutorialRequest. Nothing in the body besides the classifier is read.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowTutorialEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

/**
 * Displays tutorial.
 */
public class ShowTutorialRequest extends PlatformRequest {

    public ShowTutorialRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String requestBody) {
        return getClassifier(requestBody).equals("ShowTutorialRequest");
    }

    @Override
    public void execute(String requestBody, IMessageCallback<String> responseCallback) {
        // A fresh event with no data is created for each request.
        getEventBus().fireEvent(new ShowTutorialEvent());
    }
}
