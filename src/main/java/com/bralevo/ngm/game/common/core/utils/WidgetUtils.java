/*
 * Helpers for the game's widget tree: aligning a shrunk label by its horizontal origin, moving a
 * widget to another parent without changing where it appears, and tearing down a view's widgets
 * depth-first.
 */
package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.game.view.View;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.LabelWidget;

import java.util.List;

import pythagoras.i.IPoint;

public class WidgetUtils {

    public static enum LabelAlign {
        LEFT, CENTER, RIGHT
    }

    private WidgetUtils() {
    }

    public static void trimLabel(LabelWidget label, int padding, int minWidth, LabelAlign align) {
        label.shrinkToTextWidth(padding, minWidth);
        // LEFT keeps the origin at 0; for a width of 120, CENTER gives 60 and RIGHT gives 120.
        int originX = 0;
        switch (align) {
            case CENTER:
                originX = label.width() / 2;
                break;

            case RIGHT:
                originX = label.width();
                break;
        }

        label.setOrigin(originX, label.originY());
    }

    /**
     * Keeps absolute widget position and places it to new parent without moving it
     * @param widget child widget
     * @param newParent where to put widget saving it's position
     */
    public static void reparent(Widget widget, ParentWidget newParent) {
        IPoint pos = widget.getAbsolutePosition();
        IPoint parentPos = newParent.getAbsolutePosition();
        // Absolute position (150, 80), parent at (100, 50) with origin (10, 0), gives local (60,
        // 30); it is read before detaching, since it depends on the current parent.
        widget.setPosition(pos.x() - parentPos.x() + newParent.originX(), pos.y() - parentPos.y() + newParent.originY());

        widget.removeFromParent();
        newParent.addChild(widget);
    }

    public static void destroyView(View view) {
        cleanParentWidget(view.rootPanel());
    }

    public static void cleanParentWidget(ParentWidget parent) {
        List<? extends IWidget> children = parent.getChildren();
        // Walks backwards so each removal leaves the indices still to visit unchanged.
        for(int i = children.size(); --i >= 0;) {
            IWidget widget = children.get(i);
            if (widget instanceof ParentWidget) {
                // Empties nested parents first, so descendants are removed before their ancestor
                // is detached.
                cleanParentWidget((ParentWidget)widget);
            }
            parent.removeChild(widget);
        }
    }
}
