// Stand-in for the maker's engine: an analytics tracker; it logs and keeps the events it is given while tracking, sends nothing.
package com.bralevo.game.services;

import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTracker {

    private final List<String> events = new ArrayList<>();
    private String accountId;
    private boolean active;

    public void startTrack(String accountId) {
        this.accountId = accountId;
        active = true;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void trackEvent(String category, String action) {
        track(category + "/" + action);
    }

    public void trackEvent(String category, String action, String label) {
        track(category + "/" + action + "/" + label);
    }

    public void trackEvent(String category, String action, String label, float value) {
        track(category + "/" + action + "/" + label + "/" + value);
    }

    private void track(String event) {
        if (active) {
            events.add(accountId == null ? event : accountId + ":" + event);
            Logger.info("analytics: " + events.get(events.size() - 1));
        }
    }

    /** The events tracked so far. */
    public List<String> getEvents() {
        return events;
    }
}
