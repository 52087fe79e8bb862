// Stand-in for the maker's engine: holds the game's scenes by class and shows one at a time.
package com.bralevo.game.activity;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.game.ActivateGameScreenEvent;
import com.bralevo.game.events.game.ActivateGameScreenWithLoadingEvent;
import com.bralevo.game.view.resources.ResourceLoader;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Stage {

    private final Map<Class<?>, Scene<?>> scenes = new LinkedHashMap<>();
    private final List<HandlerRegistration> handlers = new ArrayList<>();
    private Scene<?> current;

    public Stage() {
        AutotestApi.setStage(this);
        handlers.add(GameContext.eventBus().addHandler(ActivateGameScreenEvent.Handler.class,
                new ActivateGameScreenEvent.Handler() {
                    @Override
                    public void activate(Class<? extends Scene<?>> scene) {
                        Stage.this.activate(scene);
                    }
                }));
        handlers.add(GameContext.eventBus().addHandler(ActivateGameScreenWithLoadingEvent.Handler.class,
                new ActivateGameScreenWithLoadingEvent.Handler() {
                    @Override
                    public void activate(final Class<? extends Scene<?>> scene, Class<? extends Scene<?>> loadingScene) {
                        Stage.this.activate(loadingScene);
                        ResourceLoader.GAME.load(null, null, new LoadingResourceEventHandler() {
                            @Override
                            public void resourceLoaded(LoadingResourceEvent event) {
                                GameContext.eventBus().fireEvent(event);
                                if (event.getPercent() >= 100) {
                                    Stage.this.activate(scene);
                                }
                            }
                        });
                    }
                }));
    }

    /** Adds a scene, hidden until activated. */
    public void add(Scene<?> scene) {
        scenes.put(scene.getClass(), scene);
        scene.getRoot().setVisible(false);
    }

    /** Hides the current scene, then inits and shows the scene of the class. */
    public void activate(Class<?> type) {
        Scene<?> scene = scenes.get(type);
        if (scene == null) {
            throw new IllegalArgumentException("No scene " + type.getName() + " on the stage");
        }
        if (current != null && current != scene) {
            current.hide();
        }
        current = scene;
        scene.init();
        scene.show();
    }

    public Scene<?> current() {
        return current;
    }

    /** Empties the stage; the scenes reset themselves on the game's own reset event. */
    public void reset() {
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        scenes.clear();
        current = null;
    }
}
