/*
 * Keeps the four displayed jackpot amounts and publishes them as a MarvelJackpotUpdateEvent on the
 * game event bus. The constructor loads start values and per-tick deltas from config, then
 * registers a network handler. That handler overwrites amounts from server
 * JackpotUpdatesNotification messages under the "mrj" key and fires an event after each. start()
 * fires an event at once and, in fun mode with the message off, also starts a timer that raises
 * each amount by its delta and fires again every interval. setWin sets one amount without firing,
 * and reset() clears the notification handlers and stops the timer; start() does not register the
 * handler again.
 */
package com.bralevo.ngm.game.common.slot.marvel;

import com.bralevo.casino.common.types.game.response.JackpotUpdates;
import com.bralevo.casino.gateway.game.messages.JackpotUpdatesNotification;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.slot.marvel.event.MarvelJackpotUpdateEvent;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.Timer;

import java.util.List;
import java.util.Map;

public class MarvelNotifier implements GameResetEvent.Handler {

    private final EventBus eventBus = GameContext.eventBus();

    /**
     * Current amounts per tier; init, the timer tick, setWin and server updates all write them,
     * and whichever ran last wins.
     */
    private long powerJackpot;
    private long powerExtraJackpot;
    private long powerSuperJackpot;
    private long powerUltimateJackpot;

    /**
     * Amount added to the matching jackpot on each timer tick; read in every mode, but only the
     * fun-mode timer uses it.
     */
    private long powerJackpotDelta;
    private long powerExtraJackpotDelta;
    private long powerSuperJackpotDelta;
    private long powerUltimateJackpotDelta;

    private boolean showMarvelMessage;
    private String marvelMessage;

    /**
     * Non-null only while the increment timer runs; stop() cancels it and sets it back to null.
     */
    private Timer.Handle jackpotUpdateHandle;

    public MarvelNotifier() {
        init();
        registerResponseHandlers();
    }

    protected void init() {
        UserContext userContext = GameContext.get("userContext");
        boolean realMode = userContext.getGameMode() == UserContext.GameMode.REAL ||
                userContext.getGameMode() == UserContext.GameMode.GAME_BONUS;

        // In real and game bonus modes the amounts start at 0 and wait for server notifications;
        // in other modes they start from config values.
        powerJackpot = realMode ? 0 : CommonUtils.getConfigInt("power_jackpot");
        powerExtraJackpot = realMode ? 0 : CommonUtils.getConfigInt("power_extra_jackpot");
        powerSuperJackpot = realMode ? 0 : CommonUtils.getConfigInt("power_super_jackpot");
        powerUltimateJackpot = realMode ? 0 : CommonUtils.getConfigInt("power_ultimate_jackpot");

        powerJackpotDelta = CommonUtils.getConfigInt("power_delta");
        powerExtraJackpotDelta = CommonUtils.getConfigInt("power_extra_delta");
        powerSuperJackpotDelta = CommonUtils.getConfigInt("power_super_delta");
        powerUltimateJackpotDelta = CommonUtils.getConfigInt("power_ultimate_delta");

        showMarvelMessage = CommonUtils.getConfigBool("show_marvel_message");
        marvelMessage = CommonUtils.getText("marvel_message");
    }

    public void start() {
        // Cancels any earlier timer first, so calling start() twice still leaves a single timer
        // running.
        stop();

        UserContext userContext = GameContext.get("userContext");
        // The ticker runs only outside real and game bonus modes and only when the marvel message
        // is off; with the message on, fun-mode amounts stay at their config values.
        if (userContext.getGameMode() != UserContext.GameMode.REAL &&
                userContext.getGameMode() != UserContext.GameMode.GAME_BONUS &&
                !showMarvelMessage) {
            jackpotUpdateHandle = GameContext.timer().every(
                    CommonUtils.getConfigInt("update_interval"),
                    new Runnable() {
                        @Override
                        public void run() {
                            increaseJackpots();
                            update();
                        }
                    }
            );
        }
        // Fires once immediately in every mode, so listeners get the current amounts without
        // waiting for a tick or a server message.
        update();
    }

    public void stop() {
        // Does nothing when no timer is running.
        if (jackpotUpdateHandle != null) {
            jackpotUpdateHandle.cancel();
            jackpotUpdateHandle = null;
        }
    }

    public long getPowerJackpot() {
        return powerJackpot;
    }

    public long getPowerSuperJackpot() {
        return powerSuperJackpot;
    }

    public long getPowerExtraJackpot() {
        return powerExtraJackpot;
    }

    public long getPowerUltimateJackpot() {
        return powerUltimateJackpot;
    }

    /**
     * winningLevel is unboxed, so it must not be null; for example setWin(4, 5000) sets the
     * ultimate amount to 5000. No event is fired, so a caller that wants the change shown must
     * call update().
     */
    public void setWin(Integer winningLevel, long totalWin) {
        MarvelJackpotType type = MarvelJackpotType.getMarvelJackpot(winningLevel);
        // unknown levels are ignored
        if (type == null) {
            return;
        }
        switch (type) {
            case POWER_JACKPOT:
                powerJackpot = totalWin;
                break;
            case EXTRA_POWER_JACKPOT:
                powerExtraJackpot = totalWin;
                break;
            case SUPER_POWER_JACKPOT:
                powerSuperJackpot = totalWin;
                break;
            case ULTIMATE_POWER_JACKPOT:
                powerUltimateJackpot = totalWin;
                break;
            default:
                break;
        }
    }

    /**
     * Adds each delta with no cap; with a delta of 7, a jackpot of 1000 reads 1007 after one tick
     * and 1070 after ten.
     */
    private void increaseJackpots() {
        powerJackpot += powerJackpotDelta;
        powerExtraJackpot += powerExtraJackpotDelta;
        powerSuperJackpot += powerSuperJackpotDelta;
        powerUltimateJackpot += powerUltimateJackpotDelta;
    }

    private void registerResponseHandlers() {
        INetworkManager networkManager = GameContext.get("getNetworkManager");
        networkManager.registerEventHandler(new IEventHandler<JackpotUpdatesNotification>() {
            @Override
            public void onEvent(JackpotUpdatesNotification event) {
                Map<String, List<JackpotUpdates>> updates = event.getData().getJackpotUpdates();
                try {
                    for (String game : updates.keySet()) {
                        // Only the "mrj" entry is applied; each match updates the amounts and then
                        // fires one event carrying all four values.
                        if (game.equals("mrj")){
                            updateJackpots(updates.get(game));
                            eventBus.fireEvent(buildMarvelJackpotUpdateEvent());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while walking the map, such as a null map or null list, is
                    // logged and dropped; amounts already set in this pass are kept, and no event
                    // fires for that entry.
                    Logger.error("[MarvelNotifier] Cannot process JackpotUpdatesNotification: " + event);
                }
            }
        }, JackpotUpdatesNotification.class);
    }

    private void updateJackpots(List<JackpotUpdates> jackpots) {
        for (JackpotUpdates jackpotUpdate : jackpots) {
            // the coin size carries the winning level in hundreds
            long winningLevel = jackpotUpdate.getCoinSize().longValue() / 100L;
            long amount = jackpotUpdate.getJackpot();
            // For example, a coin size of 250 gives 2 by integer division, which selects
            // EXTRA_POWER_JACKPOT; 50 gives 0 and is skipped.
            MarvelJackpotType type = MarvelJackpotType.getMarvelJackpot((int) winningLevel);
            // unknown levels are skipped
            if (type == null) {
                continue;
            }
            switch (type) {
                case POWER_JACKPOT:
                    powerJackpot = amount;
                    break;
                case EXTRA_POWER_JACKPOT:
                    powerExtraJackpot = amount;
                    break;
                case SUPER_POWER_JACKPOT:
                    powerSuperJackpot = amount;
                    break;
                case ULTIMATE_POWER_JACKPOT:
                    powerUltimateJackpot = amount;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Publishes the amounts as they stand, without changing them; the timer tick and start() both
     * call it.
     */
    public void update() {
        eventBus.fireEvent(buildMarvelJackpotUpdateEvent());
    }

    /**
     * Builds a fresh event on each call, so handlers get the four amounts as they were at that
     * moment.
     */
    private MarvelJackpotUpdateEvent buildMarvelJackpotUpdateEvent() {
        UserContext userContext = GameContext.get("userContext");
        boolean isFunMode = !(userContext.getGameMode() == UserContext.GameMode.REAL ||
                userContext.getGameMode() == UserContext.GameMode.GAME_BONUS);

        MarvelJackpotUpdateEvent jackpotUpdateEvent = new MarvelJackpotUpdateEvent();
        jackpotUpdateEvent.setPowerJackpot(powerJackpot);
        jackpotUpdateEvent.setPowerExtraJackpot(powerExtraJackpot);
        jackpotUpdateEvent.setPowerSuperJackpot(powerSuperJackpot);
        jackpotUpdateEvent.setPowerUltimateJackpot(powerUltimateJackpot);

        // The message is shown only when config enables it and the mode is neither real nor game
        // bonus; the text is passed along either way.
        jackpotUpdateEvent.setShowMarvelMessage(showMarvelMessage && isFunMode);
        jackpotUpdateEvent.setMarvelMessage(marvelMessage);

        return jackpotUpdateEvent;
    }

    @Override
    public void reset() {
        // Clears the network manager's handlers for JackpotUpdatesNotification, then stops the
        // timer. Only the constructor registers the handler, so this instance no longer receives
        // server updates after reset.
        INetworkManager networkManager = GameContext.get("getNetworkManager");
        networkManager.clearMessageHandlers(JackpotUpdatesNotification.class);
        stop();
    }
}
