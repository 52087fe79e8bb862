/*
 * Animates the example table through each widget's WidgetAnimator. moveChip attaches a chip to the
 * parent widget, slides it between two points while scaling it, then removes it and runs the
 * caller's callback. highlightBet blinks a bet area's highlight, then shows or hides it depending
 * on whether the area is empty. Each method adds its steps to the animator and then starts it.
 */
package demo.table;

import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.animation.events.OnUpdateHandler;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.ngm.game.common.table.animation.TableAnimator;
import com.bralevo.ngm.game.common.table.ui.BetArea;

import pythagoras.i.IPoint;

/**
 * Flies chips over the scene and flashes bet areas.
 */
public class DemoTableAnimator extends TableAnimator {

    private static final int CHIP_FLIGHT = 300;
    private static final int FLASH = 150;
    /**
     * Three flashes of two FLASH steps each (fade out, then fade in) take 3 × 2 × 150 = 900 in
     * all, and the highlight ends fully opaque.
     */
    private static final int FLASHES = 3;

    public DemoTableAnimator(ParentWidget parent) {
        super(parent);
    }

    /**
     * The library passes the chip's start and end scales as the last two numbers.
     */
    @Override
    public void moveChip(IPoint start, IPoint end, final Widget chip, final float fromScale, final float toScale,
            final Runnable onComplete) {
        parent.addChild(chip);
        // The chip takes fromScale before its first update, so it doesn't show at whatever scale
        // it had before.
        chip.setScale(fromScale, fromScale);
        WidgetAnimator animator = chip.getAnimator();
        animator.addTranslate(localPos(start), localPos(end), CHIP_FLIGHT, Interpolator.EASE_OUT, new OnUpdateHandler() {
            @Override
            public void handle(float progress) {
                // The scale is linear in progress: from 1 to 0.5, a progress of 0.4 gives 1 + (0.5
                // − 1) × 0.4 = 0.8.
                float scale = fromScale + (toScale - fromScale) * progress;
                chip.setScale(scale, scale);
            }
        });
        animator.addAction(new Runnable() {
            @Override
            public void run() {
                // The chip leaves the parent before onComplete runs, so the caller never finds it
                // still attached.
                chip.removeFromParent();
                onComplete.run();
            }
        });
        animator.start();
    }

    /**
     * Flashes the area's highlight, then leaves it shown only while the area is empty, as the
     * activity does.
     */
    @Override
    public void highlightBet(final BetArea bet) {
        final Widget highlight = bet.getView().getHighlight();
        WidgetAnimator animator = highlight.getAnimator();
        // A flash still running from an earlier call is stopped before the new steps are added.
        animator.stop();
        highlight.setVisible(true);
        for (int i = 0; i < FLASHES; i++) {
            animator.addAlpha(1, 0, FLASH);
            animator.addAlpha(0, 1, FLASH);
        }
        animator.addAction(new Runnable() {
            @Override
            public void run() {
                // isEmpty is read when the flashes end, not when they start, so a bet placed or
                // cleared during the flashes decides whether the highlight stays.
                highlight.setVisible(bet.isEmpty());
            }
        });
        animator.start();
    }
}
