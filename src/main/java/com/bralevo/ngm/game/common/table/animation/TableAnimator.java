/*
 * Base for table animations: subclasses move a chip widget between two points while scaling it and
 * then run a callback, and highlight a bet area. The localPos helpers convert absolute positions
 * into ones relative to a parent widget.
 */
package com.bralevo.ngm.game.common.table.animation;

import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.game.common.table.ui.BetArea;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public abstract class TableAnimator {

    protected ParentWidget parent;

    public TableAnimator(ParentWidget parent) {
        this.parent = parent;
    }

    public abstract void moveChip(IPoint start, IPoint end, Widget chip, float startScale, float endScale, final Runnable onComplete);

    public abstract void highlightBet(BetArea bet);

    protected IPoint localPos(IPoint absPos) {
        return localPos(absPos, null);
    }
    
    /**
     * Subtracts the parent's absolute position from absPos in place and returns that same object,
     * so the caller's point changes. absPos must be a Point or the cast throws. Example: absolute
     * (300, 200) under a parent at (100, 50) becomes (200, 150).
     */
    protected IPoint localPos(IPoint absPos, IPoint parentAbs) {
        if(parentAbs == null) {
            parentAbs = parent.getAbsolutePosition();
        }
        ((Point) absPos).translate(-parentAbs.x(), -parentAbs.y());
        return absPos;
    }
}
