/*
 * Describes a reel built on UIObject base properties. It holds a reel number, the symbol set the
 * slot engine uses, a symbol set used for display, and a foreground color. The four-argument
 * constructor passes the engine set as the UI set, so both getters then return the same array
 * instance.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.model;

import com.bralevo.ngm.core.jmm.model.scene.UIObject;

public class TVReel extends UIObject {

    private Integer reelNumber;
    private Integer[] slotEngineSet;
    private Integer[] uiSet;
    private Integer foregroundColor;

    public TVReel(UIObject baseProperties, Integer reelNumber, Integer[] slotEngineSet, Integer foregroundColor) {
        this(baseProperties, reelNumber, slotEngineSet, slotEngineSet, foregroundColor);
    }
    public TVReel(UIObject baseProperties, Integer reelNumber, Integer[] slotEngineSet, Integer[] uiSet, Integer foregroundColor) {
        super(baseProperties);
        this.reelNumber = reelNumber;
        this.slotEngineSet = slotEngineSet;
        this.uiSet = uiSet;
        this.foregroundColor = foregroundColor;
    }

    public Integer getReelNumber() {
        return reelNumber;
    }

    public Integer[] getSlotEngineSet() {
        return slotEngineSet;
    }

    public Integer[] getUiSet() {
        return this.uiSet;
    }

    public Integer getForegroundColor() {
        return foregroundColor;
    }
}
