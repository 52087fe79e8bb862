// Stand-in for the maker's engine: a widget that takes clicks, holds, swipes and pointer interactions.
package com.bralevo.game.widget;

import com.bralevo.game.events.interaction.ClickEvent;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.HoldHandler;
import com.bralevo.game.events.interaction.SwipeEvent;
import com.bralevo.game.events.interaction.SwipeHandler;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.ui.Direction;
import com.bralevo.utils.concurrent.HandlerRegistration;

public class InteractiveWidget extends Widget implements InteractionListener {

    /** A pointer that moves less than this between press and release makes a click. */
    private static final float CLICK_DISTANCE = 10f;

    private boolean interactive = true;
    private boolean propagative;
    private HoldHandler holdHandler;
    private InteractionEvent pressed;

    public HandlerRegistration addClickHandler(ClickHandler handler) {
        return eventBus.addHandler(ClickHandler.class, handler);
    }

    public HandlerRegistration addSwipeHandler(SwipeHandler handler) {
        return eventBus.addHandler(SwipeHandler.class, handler);
    }

    public void setHoldHandler(HoldHandler handler, int delay) {
        holdHandler = handler;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setPropagative(boolean propagative) {
        this.propagative = propagative;
    }

    @Override
    public boolean isPropagative() {
        return propagative;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    /** A click by the player: reaches the click handlers while the widget is showing and interactive. */
    public boolean click() {
        if (isShowing() && interactive) {
            fireEvent(new ClickEvent());
            return true;
        }
        return false;
    }

    /** The player holds the widget down: reaches the hold handler while the widget is showing and interactive. */
    public boolean hold() {
        if (isShowing() && interactive && holdHandler != null) {
            holdHandler.onHold();
            return true;
        }
        return false;
    }

    /** A swipe by the player in the given direction. */
    public boolean swipe(Direction direction) {
        if (isShowing() && interactive) {
            fireEvent(new SwipeEvent(direction, 0));
            return true;
        }
        return false;
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        pressed = event;
    }

    @Override
    public void onInteractionMove(InteractionEvent event) {
    }

    /** Released near where it was pressed it is a click, otherwise a swipe the way the pointer went. */
    @Override
    public void onInteractionEnd(InteractionEvent event) {
        if (pressed == null) {
            return;
        }
        float dx = event.x() - pressed.x();
        float dy = event.y() - pressed.y();
        pressed = null;
        if (Math.abs(dx) < CLICK_DISTANCE && Math.abs(dy) < CLICK_DISTANCE) {
            click();
        } else if (Math.abs(dx) > Math.abs(dy)) {
            swipe(dx > 0 ? Direction.RIGHT : Direction.LEFT);
        } else {
            swipe(dy > 0 ? Direction.DOWN : Direction.UP);
        }
    }

    @Override
    public void onInteractionCancel() {
        pressed = null;
    }
}
