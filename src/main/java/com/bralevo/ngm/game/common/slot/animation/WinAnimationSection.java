/*
 * Sections are linked into a single chain. Each section either runs its own animation or, when
 * inactive, passes on at once. A section that finishes must call runNext to start its successor.
 * The animated and paused flags belong to each section, while isAnimated and isPaused report on
 * the rest of the chain too. stop runs down the whole chain. pause and resume go to the first
 * section that is animating or paused.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.ngm.game.common.core.animation.IAnimation;

/**
 * Base class for a section of the win animation chain
 * Supports "chain of responsibility" schema - see @next method
 */
public abstract class WinAnimationSection implements IAnimation {

    protected IWinAnimatorData winData;

    protected WinAnimationSection nextSection;
    protected boolean animated;
    protected boolean paused;

    public WinAnimationSection(IWinAnimatorData data) {
        this.winData = data;
    }

    /**
     * Returns the argument, not this, so calls can be chained to build the sequence in order.
     */
    public WinAnimationSection next(WinAnimationSection nextSection) {
        this.nextSection = nextSection;
        return nextSection;
    }

    @Override
    public void start() {
        if (!isActive()) {
            runNext();
        } else {
            startAnimation();
        }
    }

    @Override
    @Deprecated
    public void start(int duration) {
        start();
    }

    @Override
    public void stop() {
        // Clears the pause flag before finishing, so a paused section can be stopped and its later
        // steps end quietly.
        paused = false;
        if (animated) {
            finishAnimation();
        }
        if (nextSection != null) {
            nextSection.stop();
        }
    }

    public boolean isAnimated() {
        return animated || (nextSection != null && nextSection.isAnimated());
    }

    protected void startAnimation() {
        animated = true;
    }

    protected void finishAnimation() {
        animated = false;
    }

    protected void runNext() {
        if (nextSection != null) {
            nextSection.start();
        }
    }

    public void pause() {
        // An animated section that is already paused ignores a second pause. Only a section that
        // is not animating passes the pause on.
        if (animated) {
            if (!paused) {
                pauseAnimation();
            }
        } else {
            if (nextSection != null) {
                nextSection.pause();
            }
        }
    }

    public void resume() {
        // Only the paused section resumes. Otherwise the call moves down the chain until it finds
        // one.
        if (paused) {
            resumeAnimation();
        } else {
            if (nextSection != null) {
                nextSection.resume();
            }
        }
    }

    public boolean isPaused() {
        return paused || (nextSection != null && nextSection.isPaused());
    }

    protected void pauseAnimation() {
        paused = true;
    }

    protected void resumeAnimation() {
        paused = false;
    }

    public abstract boolean isActive();

}
