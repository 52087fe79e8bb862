/*
 * A win chain section that runs an optional callback at each toggle cycle. runToggleCycleCallback
 * does nothing when no callback is set.
 */
package com.bralevo.ngm.game.common.slot.animation;

/**
 * Animation that has "toggle cycles", e.g. appears/disappears every K ms
 */
public abstract class ToggleCycleSection extends WinAnimationSection {

    protected Runnable toggleCycleCallback;

    public ToggleCycleSection(IWinAnimatorData winData) {
        super(winData);
    }

    public void setToggleCycleCallback(Runnable toggleCycleCallback) {
        this.toggleCycleCallback = toggleCycleCallback;
    }

    protected void runToggleCycleCallback() {
        if (toggleCycleCallback != null) {
            toggleCycleCallback.run();
        }
    }

}
