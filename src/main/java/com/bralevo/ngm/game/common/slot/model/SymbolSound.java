/*
 * Links a symbol id to three sound names (spec, feature and loop), fixed at construction and
 * returned unchanged; any of them may be null.
 */
package com.bralevo.ngm.game.common.slot.model;

public class SymbolSound {

    private int id;
    private String specSound;
    private String featureSound;
    private String loopSound;

    public SymbolSound(int id, String specSound, String featureSound, String loopSound) {
        this.id = id;
        this.specSound = specSound;
        this.featureSound = featureSound;
        this.loopSound = loopSound;
    }

    public int getId() {
        return id;
    }

    public String getSpecSound() {
        return specSound;
    }

    public String getFeatureSound() {
        return featureSound;
    }

    public String getLoopSound() {
        return loopSound;
    }
}
