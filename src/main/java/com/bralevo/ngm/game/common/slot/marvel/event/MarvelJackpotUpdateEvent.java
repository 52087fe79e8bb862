/*
 * Snapshot of the four marvel jackpot amounts, plus the message text and its show flag.
 * MarvelNotifier fills it through the setters before firing it, and handlers read it through the
 * getters. It adds these fields to JackpotUpdateEvent and has no behaviour of its own.
 */
package com.bralevo.ngm.game.common.slot.marvel.event;

import com.bralevo.ngm.game.common.slot.event.JackpotUpdateEvent;

public class MarvelJackpotUpdateEvent extends JackpotUpdateEvent {

    private long powerJackpot;
    private long powerExtraJackpot;
    private long powerSuperJackpot;
    private long powerUltimateJackpot;

    private String marvelMessage;
    /**
     * MarvelNotifier sets this true only when the config flag is on and the mode is neither real
     * nor game bonus; the text may be present while it is false.
     */
    private boolean showMarvelMessage;

    /**
     * Leaves every amount at 0, the flag false and the message null until the setters run.
     */
    public MarvelJackpotUpdateEvent() {
        super();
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

    public String getMarvelMessage() {
        return marvelMessage;
    }

    public boolean isShowMarvelMessage() {
        return showMarvelMessage;
    }

    public void setPowerJackpot(long powerJackpot) {
        this.powerJackpot = powerJackpot;
    }

    public void setPowerSuperJackpot(long powerSuperJackpot) {
        this.powerSuperJackpot = powerSuperJackpot;
    }

    public void setPowerExtraJackpot(long powerExtraJackpot) {
        this.powerExtraJackpot = powerExtraJackpot;
    }

    public void setPowerUltimateJackpot(long powerUltimateJackpot) {
        this.powerUltimateJackpot = powerUltimateJackpot;
    }

    public void setMarvelMessage(String marvelMessage) {
        this.marvelMessage = marvelMessage;
    }

    public void setShowMarvelMessage(boolean showMarvelMessage) {
        this.showMarvelMessage = showMarvelMessage;
    }
}
