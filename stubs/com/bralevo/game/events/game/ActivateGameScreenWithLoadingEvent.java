// Stand-in for the maker's engine: asks the stage to show a loading scene, load, then show the given scene.
package com.bralevo.game.events.game;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.events.Event;

public class ActivateGameScreenWithLoadingEvent extends Event<ActivateGameScreenWithLoadingEvent.Handler> {

    public interface Handler extends com.bralevo.game.events.Handler {
        void activate(Class<? extends Scene<?>> scene, Class<? extends Scene<?>> loadingScene);
    }

    private final Class<? extends Scene<?>> scene;
    private final Class<? extends Scene<?>> loadingScene;

    public ActivateGameScreenWithLoadingEvent(Class<? extends Scene<?>> scene, Class<? extends Scene<?>> loadingScene) {
        this.scene = scene;
        this.loadingScene = loadingScene;
    }

    @Override
    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.activate(scene, loadingScene);
    }
}
