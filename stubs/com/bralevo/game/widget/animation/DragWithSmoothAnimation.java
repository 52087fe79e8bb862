// Stand-in for the maker's engine: lets the player drag a content widget inside its parent, kept within the parent's bounds.
package com.bralevo.game.widget.animation;

import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.Widget;

public class DragWithSmoothAnimation implements InteractionListener {

    private final Widget content;
    private InteractionEvent last;

    public DragWithSmoothAnimation(IWidget content) {
        this.content = (Widget) content;
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        last = event;
    }

    /** Moves the content with the pointer along the axis on which it is bigger than its parent. */
    @Override
    public void onInteractionMove(InteractionEvent event) {
        if (last == null || content.getParent() == null) {
            return;
        }
        int freeX = content.getParent().width() - content.width();
        int freeY = content.getParent().height() - content.height();
        int x = content.x();
        int y = content.y();
        if (freeY < 0) {
            y = clamp(y + Math.round(event.y() - last.y()), freeY);
        } else if (freeX < 0) {
            x = clamp(x + Math.round(event.x() - last.x()), freeX);
        }
        content.setPosition(x, y);
        last = event;
    }

    private static int clamp(int value, int min) {
        return Math.max(min, Math.min(0, value));
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        last = null;
    }

    @Override
    public void onInteractionCancel() {
        last = null;
    }

    @Override
    public boolean hitTest(InteractionEvent event) {
        return content.hitTest(event);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isPropagative() {
        return false;
    }
}
