/*
 * Links one symbol id to the names of its win, substitute, special, feature and reel-stop
 * animations. All values are fixed at construction, and any of them may be null because the
 * constructor does no checks.
 */
package com.bralevo.ngm.game.common.slot.model;

public class SymbolAnimation {
    private int symbolId;
    private String winAnimation;
    private String substituteAnimation;
    private String specialAnimation;
    private String featureAnimation;
    private String reelStopAnimation;

    public SymbolAnimation(int symbolId, String winAnimation, String substituteAnimation, String specialAnimation, String featureAnimation, String reelStopAnimation) {
        this.symbolId = symbolId;
        this.winAnimation = winAnimation;
        this.substituteAnimation = substituteAnimation;
        this.specialAnimation = specialAnimation;
        this.featureAnimation = featureAnimation;
        this.reelStopAnimation = reelStopAnimation;
    }

    public int getSymbolId() {
        return symbolId;
    }

    public String getWinAnimation() {
        return winAnimation;
    }

    public String getSubstituteAnimation() {
        return substituteAnimation;
    }

    public String getSpecialAnimation() {
        return specialAnimation;
    }

    public String getFeatureAnimation() {
        return featureAnimation;
    }

    public String getReelStopAnimation() {
        return reelStopAnimation;
    }
}
