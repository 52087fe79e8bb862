/*
 * Counts finish signals from run, onStop and onEnd, and calls onFinish once skipCount signals have
 * passed, then counts afresh.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.media.events.FinishedHandler;

public abstract class DelayedHandler implements Runnable, FinishedHandler, AnimationHandler {

    private int skipCount;
    private int count;

    public DelayedHandler(int skipCount) {
        this.skipCount = skipCount;
    }

    public void reset() {
        count = 0;
    }

    @Override
    public void run() {
        // The comparison runs before the increment: with skipCount 2 the third call fires
        // onFinish, and with skipCount 0 every call fires.
        if (skipCount <= count++) {
            reset();
            onFinish();
        }
    }

    public void onStop() {
        run();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        run();
    }

    public abstract void onFinish();
}
