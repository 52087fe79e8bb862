/*
 * Mutable holder for the regulation flags and values that restrict gameplay. On a new instance
 * every boolean is false except turboModeEnabled, minSpinDuration is 0 and autoplayValues is null,
 * until the setters change them.
 */
package com.bralevo.ngm.game.common.core.requlation;

import java.util.List;

public class Regulation {
    private boolean skipMarvelPlayingRound;
    private boolean forbidAutoplayMode;
    private boolean forbidUntilFeature;
    private boolean showConfirmAutoplayDialog;
    /**
     * This defaults to true, so a fresh Regulation permits turbo mode unless
     * setTurboModeEnabled(false) is called.
     */
    private boolean turboModeEnabled = true;
    private boolean spinStopDisabled;
    /**
     * The value stays 0 until it is set. The class applies no range check, so negative values are
     * stored as given.
     */
    private int minSpinDuration;
    /**
     * The value stays null until setAutoplayValues is called, so readers must handle a missing
     * list.
     */
    private List<Integer> autoplayValues;

    public boolean isTurboModeEnabled() {
        return turboModeEnabled;
    }

    public void setTurboModeEnabled(boolean turboModeEnabled) {
        this.turboModeEnabled = turboModeEnabled;
    }

    public boolean isSkipMarvelPlayingRound() {
        return skipMarvelPlayingRound;
    }

    public void setSkipMarvelPlayingRound(boolean skipMarvelPlayingRound) {
        this.skipMarvelPlayingRound = skipMarvelPlayingRound;
    }

    public boolean isForbidAutoplayMode() {
        return forbidAutoplayMode;
    }

    public void setForbidAutoplayMode(boolean forbidAutoplayMode) {
        this.forbidAutoplayMode = forbidAutoplayMode;
    }

    public boolean isForbidUntilFeature() {
        return forbidUntilFeature;
    }

    public void setForbidUntilFeature(boolean forbidUntilFeature) {
        this.forbidUntilFeature = forbidUntilFeature;
    }

    public boolean isShowConfirmAutoplayDialog() {
        return showConfirmAutoplayDialog;
    }

    public void setShowConfirmAutoplayDialog(boolean showConfirmAutoplayDialog) {
        this.showConfirmAutoplayDialog = showConfirmAutoplayDialog;
    }

    public boolean isSpinStopDisabled() {
        return spinStopDisabled;
    }

    public void setSpinStopDisabled(boolean spinStopDisabled) {
        this.spinStopDisabled = spinStopDisabled;
    }

    public int getMinSpinDuration() {
        return minSpinDuration;
    }

    public void setMinSpinDuration(int minSpinDuration) {
        this.minSpinDuration = minSpinDuration;
    }

    /**
     * Stores the caller's list reference itself. Later changes the caller makes to that list are
     * seen through getAutoplayValues.
     */
    public void setAutoplayValues(List<Integer> autoplayValues) {
        this.autoplayValues = autoplayValues;
    }

    /**
     * Returns the stored reference, or null if no list was ever set.
     */
    public List<Integer> getAutoplayValues() {
        return autoplayValues;
    }
}
