// Stand-in for the maker's engine: sends a category and action to the "googleAnalytics" tracker, when one was made.
package com.bralevo.game.debug;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.services.AnalyticsTracker;

public final class GoogleAnalyticsHelper {

    private static final GoogleAnalyticsHelper INSTANCE = new GoogleAnalyticsHelper();

    private GoogleAnalyticsHelper() {
    }

    public static GoogleAnalyticsHelper getInstance() {
        return INSTANCE;
    }

    public void googleAnalytics(String category, String action) {
        AnalyticsTracker tracker = GameContext.services().getTracker("googleAnalytics");
        if (tracker != null) {
            tracker.trackEvent(category, action);
        }
    }
}
