/*
 * Static analytics facade that sends events through two trackers from the game's service provider.
 * The tracker created as "googleAnalytics" serves logEvent and its click, swipe and value helpers,
 * and needs a game prefix. The tracker created as "ptAnalytics" serves the log overloads. init
 * must run first: it resets state, then reads the active flag and account id from the config.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.services.AnalyticsTracker;
import com.bralevo.game.services.ServiceProvider;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public abstract class Analytics {

    /**
     * Kept across init calls, so a config without "active" keeps the previous value, which starts
     * as true.
     */
    private static boolean active = true;
    private static String gamePrefix;
    private static AnalyticsTracker tracker;
    private static AnalyticsTracker ptTracker;

    protected static final Log logger = Logger.getLogger(Analytics.class);

    public static void init(JsonObject cfg) {
        gamePrefix = null;
        tracker = null;

        if(cfg != null) {
            active = cfg.containsKey("active") ? cfg.getBoolean("active") : active;
        }
        if(!active) {
            logger.info("DISABLED");
            return;
        }

        ServiceProvider sp = GameContext.services();
        tracker = sp.createAnalyticsTracker("googleAnalytics");
        // Without an "id" the tracker is dropped, so logEvent sends nothing, but the pt tracker
        // below is still created.
        if(cfg != null && cfg.containsKey("id")) {
            String accId = cfg.getString("id");
            tracker.startTrack(accId);
            logger.info("Start track, accountId: " + accId);
        } else {
            tracker = null;
            logger.info("GoogleAnalytics is disabled");
        }

        ptTracker = sp.createAnalyticsTracker("ptAnalytics");
        // active is always true here, since an inactive config returned earlier.
        ptTracker.setActive(active);
    }

    public static void setGamePrefix(String prefix) {
        gamePrefix = prefix;
    }

    public static boolean hasGamePrefix() {
        return gamePrefix != null && !gamePrefix.isEmpty();
    }

    /**
     * The category is sent with the prefix, so prefix "slots" and category "Spin" become
     * "slots_Spin". Events are dropped silently when inactive or there is no tracker, and with a
     * warning when the prefix is null or empty.
     */
    public static void logEvent(String category, String action) {
        if(!active || tracker == null) return;
        if(!hasGamePrefix()) {
            logger.warn("GamePrefix is not set");
            return;
        }
        logger.debug("Track: " + category + ", action: " + action);
        tracker.trackEvent(gamePrefix + "_" + category, action);
    }

    public static void logClick(String control) {
        logEvent(control, "Clicked");
    }

    public static void logSwipe(String control) {
        logEvent(control, "Drag");
    }

    public static void logValue(String category, Object value) {
        logEvent(category, "Value=" + value);
    }

    /**
     * The label is the game code from the "userContext" entry in GameContext, which is cast to
     * UserContext.
     */
    public static void log(String category, String action) {
        log(category, action, ((UserContext)GameContext.get("userContext")).getGameData().getGameCode());
    }

    public static void log(String category, String action, float value) {
        log(category, action, ((UserContext) GameContext.get("userContext")).getGameData().getGameCode(),value);
    }

    /**
     * The info line is always written; tracking is skipped while ptTracker is null, as before init
     * has run with active on.
     */
    public static void log(String category, String action, String label) {
        Logger.info("[PTAnalytics] "+category+", "+action+", "+label);
        if (ptTracker != null) {
            ptTracker.trackEvent(category, action, label);
        }
    }

    public static void log(String category, String action, String label, float value) {
        Logger.info("[PTAnalytics] "+category+", "+action+", "+label+", "+value);
        if (ptTracker != null) {
            ptTracker.trackEvent(category, action, label, value);
        }
    }
}
