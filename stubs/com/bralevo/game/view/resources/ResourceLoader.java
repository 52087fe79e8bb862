// Stand-in for the maker's engine: loads a group of the jmm's resources; there is nothing to fetch, so it reports progress on the game clock.
package com.bralevo.game.view.resources;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.ngm.core.jmm.model.Jmm;

public enum ResourceLoader {
    GAME, HIDDEN_IMAGES;

    /** Milliseconds between two progress reports. */
    private static final int STEP = 100;

    /** Reports 25, 50, 75 and 100 percent, one step apart. */
    public void load(Jmm jmm, String group, final LoadingResourceEventHandler handler) {
        for (int i = 1; i <= 4; i++) {
            final int percent = 25 * i;
            GameContext.timer().after(STEP * i, new Runnable() {
                @Override
                public void run() {
                    handler.resourceLoaded(new LoadingResourceEvent(percent));
                }
            });
        }
    }
}
