// Stand-in for the maker's engine: asks the stage to show the given scene.
package com.bralevo.game.events.game;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.events.Event;

public class ActivateGameScreenEvent extends Event<ActivateGameScreenEvent.Handler> {

    public interface Handler extends com.bralevo.game.events.Handler {
        void activate(Class<? extends Scene<?>> scene);
    }

    private final Class<? extends Scene<?>> scene;

    /** The flag is passed on by the library's scenes; the stand-in stage shows the scene either way. */
    public ActivateGameScreenEvent(Class<? extends Scene<?>> scene, boolean keepState) {
        this.scene = scene;
    }

    @Override
    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.activate(scene);
    }
}
