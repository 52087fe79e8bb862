/*
 * Shows or hides a panel by scaling it between the from and to values over the given duration. A
 * new toggle stops any animator still running, so two toggles never overlap.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.animation.events.OnUpdateHandler;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.parents.IPanel;

import pythagoras.f.Point;

public class WheelSelectorAnimation {
    WidgetAnimator animator;
    private Point to;
    private Point from;
    private IPanel panel;
    private int duration;

    public WheelSelectorAnimation(IPanel panel, Point from, Point to, int duration) {
        this.to = to;
        this.from = from;
        this.panel = panel;
        this.duration = duration;
    }

    public void toggle(boolean show) {
        if (animator != null) {
            animator.stop();
        }
        animator = new WidgetAnimator(panel);
        Runnable setVisibility = new Runnable() {
            @Override
            public void run() {
                panel.setVisible(show);
            }
        };
        // Showing makes the panel visible before it scales up. Hiding scales it down first and
        // makes it invisible only at the end, so it stays visible while it shrinks.
        if (show) {
            animator.addAction(setVisibility);
            animator.addScale(from, to, duration, new OnUpdateHandler() {
                @Override
                public void handle(float process) {

                }
            });
        } else {
            animator.addScale(to, from, duration);
            animator.addAction(setVisibility);
        }
        animator.start();
    }
}
