/*
 * Carries a scene name to CloseSceneHandler implementations. Dispatch hands over the whole event,
 * and handlers read the name through getSceneName.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

public class CloseSceneEvent extends Event<CloseSceneEvent.CloseSceneHandler> {
    /**
     * Stored exactly as given, because the constructor does no null or empty check.
     */
    private String sceneName;

    public CloseSceneEvent(String sceneName) {
        this.sceneName = sceneName;
    }

    public Class<CloseSceneHandler> associatedHandler() {
        return CloseSceneHandler.class;
    }

    @Override
    protected void dispatch(CloseSceneHandler handler) {
        handler.handle(this);
    }

    public String getSceneName() {
        return sceneName;
    }

    public interface CloseSceneHandler extends Handler {
        void handle(CloseSceneEvent event);
    }
}
