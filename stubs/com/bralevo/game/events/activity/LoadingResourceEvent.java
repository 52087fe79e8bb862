// Stand-in for the maker's engine: fired with the percent of resources loaded.
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Event;

public class LoadingResourceEvent extends Event<LoadingResourceEventHandler> {

    private final Integer percent;

    public LoadingResourceEvent(int percent) {
        this.percent = percent;
    }

    public Integer getPercent() {
        return percent;
    }

    @Override
    public Class<LoadingResourceEventHandler> associatedHandler() {
        return LoadingResourceEventHandler.class;
    }

    @Override
    protected void dispatch(LoadingResourceEventHandler handler) {
        handler.resourceLoaded(this);
    }
}
