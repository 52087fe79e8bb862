// Stand-in for the maker's engine: fired with the names of the jmm files that failed to load.
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Event;

import java.util.ArrayList;
import java.util.Collection;

public class JmmParseErrorEvent extends Event<JmmParseErrorHandler> {

    private final Collection<String> failedToLoadJmms;

    public JmmParseErrorEvent(Collection<String> failedToLoadJmms) {
        this.failedToLoadJmms = new ArrayList<>(failedToLoadJmms);
    }

    public Collection<String> getFailedToLoadJmms() {
        return failedToLoadJmms;
    }

    @Override
    public Class<JmmParseErrorHandler> associatedHandler() {
        return JmmParseErrorHandler.class;
    }

    @Override
    protected void dispatch(JmmParseErrorHandler handler) {
        handler.jmmParseError(this);
    }

    @Override
    public String toString() {
        return "JmmParseErrorEvent" + failedToLoadJmms;
    }
}
