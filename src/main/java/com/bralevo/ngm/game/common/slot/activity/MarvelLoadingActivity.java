package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.ngm.game.common.core.ui.layout.CenteredLayout;
import com.bralevo.ngm.game.common.slot.ui.view.MarvelLoadingView;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows load progress for the bonus, centred on each screen resize.
 */
public class MarvelLoadingActivity extends Scene<MarvelLoadingView> implements LoadingResourceEventHandler {

    private List<HandlerRegistration> handlers = new ArrayList<>();

    public MarvelLoadingActivity(MarvelLoadingView view) {
        super(view);
    }

    /**
     * The handlers are added each time the scene shows, as the bonus loads each time and the end
     * of each load removes them: added once, they would be gone after the first jackpot round.
     */
    @Override
    public void init() {
        super.init();
        EventBus eventBus = GameContext.eventBus();
        handlers.add(eventBus.addHandler(LoadingResourceEventHandler.class, this));
        handlers.add(eventBus.addHandler(ResizeScreenHandler.class, new CenteredLayout(view)));
    }

    @Override
    public void resourceLoaded(LoadingResourceEvent event) {
        int percent = event.getPercent();
        view.loadingProgressBar().updateProgress(percent);
        // At 100% both handlers are removed, so later progress or resize events are ignored.
        if (percent >= 100) {
            for (HandlerRegistration handler : handlers) {
                handler.removeHandler();
            }
            handlers.clear();
        }
    }
}
