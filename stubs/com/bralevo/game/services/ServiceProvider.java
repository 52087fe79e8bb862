// Stand-in for the maker's engine: makes the named analytics trackers and keeps them.
package com.bralevo.game.services;

import java.util.HashMap;
import java.util.Map;

public class ServiceProvider {

    private final Map<String, AnalyticsTracker> trackers = new HashMap<>();

    public AnalyticsTracker createAnalyticsTracker(String name) {
        AnalyticsTracker tracker = new AnalyticsTracker();
        trackers.put(name, tracker);
        return tracker;
    }

    /** The tracker last made under the name, or null. */
    public AnalyticsTracker getTracker(String name) {
        return trackers.get(name);
    }
}
