/*
 * Implements a selectable, draggable betting chip with an integer value. The configuration and
 * engine are read from GameContext at construction. The chip keeps two sibling images in its
 * parent: a highlight one depth below, faded by setSelected, and a hidden drag copy one depth
 * above, created by setSlice. Interaction calls run start, then move, then end or cancel. A plain
 * tap fires a swipe; a drag fires start, move and end events on the event bus. setPosition,
 * setVisible and removeFromParent keep both siblings in step with the chip.
 */
package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickEvent;
import com.bralevo.game.events.interaction.SwipeEvent;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.table.Sound;
import com.bralevo.ngm.game.common.table.TableEngine;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.event.DragDropEndEvent;
import com.bralevo.ngm.game.common.table.event.DragDropMoveEvent;
import com.bralevo.ngm.game.common.table.event.DragDropStartEvent;
import com.bralevo.ui.Direction;

import pythagoras.f.IPoint;

public class Chip extends PanelWidget {

    protected ImageWidget highlight;

    protected ImageWidget dragDropChip;
    protected boolean selected;
    protected Slice slice;
    protected IPoint startPosition;
    protected int chipValue;
    protected TableGameConfiguration config;
    protected TableEngine engine;

    public Chip(int chipValue) {
        this.chipValue = chipValue;
        config = GameContext.get(CommonConsts.Key.CONFIGURATION);
        engine = GameContext.get(CommonConsts.Key.ENGINE);
    }

    public int getValue() {
        return chipValue;
    }

    public void setSlice(Slice slice) {
        this.slice = slice;
        setBGImage(slice);
        // The drag copy is created only once, and only if the chip already has a parent, so
        // setSlice must follow attaching the chip for it to be dragged.
        createDragDropChip(slice);
    }

    public Slice getSlice() {
        return slice;
    }

    public Slice getHighlightSlice() {
        return highlight != null ? highlight.slice() : null;
    }


    public Widget getChipImage() {
        return new ImageWidget(getSlice());
    }


    /**
     * The highlight is added to the parent, so this expects the chip to be attached already. Later
     * calls only swap the slice, then re-apply size, depth, scale and centring.
     */
    public void setHighlightSlice(Slice highlightSlice) {
        if (highlight == null) {
            highlight = new ImageWidget(highlightSlice);
            highlight.setVisible(selected && isVisible());
            getParent().addChild(highlight);
        } else {
            highlight.setSlice(highlightSlice);
        }
        highlight.setSize((int) highlightSlice.width(), (int) highlightSlice.height());
        highlight.setDepth(depth() - 1);

        highlight.setScale(scaleX(), scaleY());

        highlight.setOrigin(highlight.width() / 2, highlight.height() / 2);
        // Centres the highlight on the chip. For example, x 100, originX 20 and width 40 give 100
        // - 20 + 20 = 100.
        highlight.setPosition(x() - originX() + width() / 2, y() - originY() + height() / 2);
    }

    public void setSelected(boolean selected) {

        if (this.selected != selected) {

            this.selected = selected;

            if (highlight != null) {

                WidgetAnimator animator = highlight.getAnimator();

                // Stopping a running fade first keeps a quick reselect from stacking two opposite
                // fades.
                if (animator.isAnimating()) {
                    animator.stop();
                }

                if (selected) {
                    animator.addAlpha(0, 1, config.getAnimations().getChipHighlightDuration());
                    // Alpha is zeroed before the highlight is shown so it fades in from nothing
                    // instead of flashing fully opaque.
                    highlight.setAlpha(0f);
                    highlight.setVisible(isVisible());
                } else {
                    animator.addAlpha(1, 0, config.getAnimations().getChipHighlightDuration());
                    // Hiding is deferred until the fade-out finishes, so the highlight stays
                    // visible while it fades.
                    animator.addAction(new Runnable() {
                        @Override
                        public void run() {
                            highlight.setVisible(false);
                        }
                    });
                }

                animator.start();
            }
        }
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The highlight is a sibling rather than a child, so it has to be moved along with the chip.
     */
    @Override
    public void setPosition(int x, int y) {
        super.setPosition(x, y);

        if (highlight != null) {
            highlight.setPosition(x() - originX() + width() / 2, y() - originY() + height() / 2);
        }
    }

    public void onInteractionStart(InteractionEvent event) {
        // This point is the reference for the drag threshold checked in onInteractionMove.
        startPosition = event.point();
        GameContext.audio().playImmediately(Sound.SELECT_CHIP.getId());
        fireEvent(new ClickEvent());
    }

    public void onInteractionMove(InteractionEvent event) {
        // Dragging starts only once the pointer passes the start-dragging delta on either axis.
        // E.g. with delta 10, moving 12 on x starts it; smaller moves stay a click. A chip with no
        // drag copy, such as the golden stub, is never dragged.
        if (dragDropChip == null) {
            return;
        }
        if (!dragDropChip.isVisible() &&
                (Math.abs(event.x() - startPosition.x()) > config.getChips().getStartDraggingDelta()
                        || Math.abs(event.y() - startPosition.y()) > config.getChips().getStartDraggingDelta())) {
            dragDropChip.setVisible(true);
            dragDropChip.setAlpha(config.getChips().getDraggingChipAlpha());
            GameContext.audio().playImmediately(Sound.CHIP_DRAGGING.getId());
            GameContext.eventBus().fireEvent(new DragDropStartEvent(this));
        }
        if (dragDropChip.isVisible()) {
            pythagoras.i.IPoint chipOffset = config.getChips().getDraggingChipOffset();
            IPoint local = fromSceneToLocal(event.point());
            // The local point is relative to the chip, so the chip's left and top edges (position
            // less origin) are added to place the copy in the parent.
            dragDropChip.setX((int) local.x() + chipOffset.x() + (position().x() - originX()));
            dragDropChip.setY((int) local.y() + chipOffset.y() + (position().y() - originY()));
            // The reported point carries the same configured offset as the drawn copy, so
            // listeners see where the copy appears, not the raw touch.
            InteractionEvent moveEvent = new InteractionEvent(event.x() + chipOffset.x(), event.y() + chipOffset.y(),
                    event.time());
            GameContext.eventBus().fireEvent(new DragDropMoveEvent(this, moveEvent));
        }
    }

    public void onInteractionEnd(InteractionEvent event) {
        if (dragDropChip == null || !dragDropChip.isVisible()) {
            // chip has been clicked without dragging
            fireEvent(new SwipeEvent(Direction.RIGHT, 0));
        } else {
            pythagoras.i.IPoint offset = config.getChips().getDraggingChipOffset();
            // The drop point uses the same offset as the move events, so the drop lands where the
            // copy was last drawn.
            InteractionEvent dropEvent = new InteractionEvent(event.x() + offset.x(),
                    event.y() + offset.y(), event.time());
            GameContext.eventBus().fireEvent(new DragDropEndEvent(this, dropEvent));
            dragDropChip.setVisible(false);
        }
    }

    public void onInteractionCancel() {
        if (dragDropChip != null) {
            dragDropChip.setVisible(false);
        }
        // A cancel always ends any drag with a null chip and point, even if no drag had started.
        GameContext.eventBus().fireEvent(new DragDropEndEvent(null, null));
    }

    protected void createDragDropChip(Slice slice) {
        if (dragDropChip == null && getParent() != null) {
            dragDropChip = new ImageWidget(slice);
            dragDropChip.setVisible(false);
            // The copy takes the chip's current size, scale and origin, so later changes to the
            // chip are not reflected in it.
            dragDropChip.setSize(width(), height());
            dragDropChip.setOrigin(width() / 2, height() / 2);
            dragDropChip.setScale(scaleX(), scaleY());
            dragDropChip.setDepth(depth() + 1);
            getParent().addChild(dragDropChip);
        }
    }

    /**
     * The highlight and drag copy belong to the parent, not the chip, so they must be removed
     * separately or they would stay behind.
     */
    @Override
    public void removeFromParent() {
        super.removeFromParent();

        if (dragDropChip != null) {
            dragDropChip.removeFromParent();
        }

        if (highlight != null) {
            highlight.removeFromParent();
        }
    }

    @Override
    public void setVisible(boolean v) {
        super.setVisible(v);

        if (highlight != null) {
            // The highlight is shown only when the chip is both visible and selected.
            highlight.setVisible(v && isSelected());
        }
    }
}
