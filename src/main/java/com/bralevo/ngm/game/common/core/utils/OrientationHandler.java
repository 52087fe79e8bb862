/*
 * Turns screen resize callbacks into orientation notifications: each resize reads the current
 * orientation from the game context and calls invalidated only when it differs, by identity, from
 * the last one seen, which starts as null.
 */
package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.ui.device.Orientation;

/**
 * Fire if orientation changed
 */
public abstract class OrientationHandler implements ResizeScreenHandler {

    private Orientation orientation;

    public void resizeScreen(int newWidth, int newHeight) {
        Orientation newOrientation = GameContext.orientation();
        if (newOrientation != orientation) {
            this.orientation = newOrientation;
            invalidated(orientation);
        }
    }

    public abstract void invalidated(Orientation orientation);
}
