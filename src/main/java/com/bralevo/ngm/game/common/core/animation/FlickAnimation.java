/*
 * Pulses one widget's scale down and back in a repeating loop until stopped, then snaps the scale
 * back to normal. The defaults shrink the widget to 0.93 and return it, taking 600 for each half.
 */
package com.bralevo.ngm.game.common.core.animation;

import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.animation.WidgetAnimator;

import pythagoras.f.Point;

public class FlickAnimation implements IAnimation {

    protected IWidget widget;
    protected float animationTime;
    protected Point from;
    protected Point to;

    protected WidgetAnimator flickAnimation = null;

    protected static final int DEFAULT_SPEED = 600;
    protected static final Point DEFAULT_FROM = new Point(1, 1);
    protected static final Point DEFAULT_TO = new Point(0.93f, 0.93f);

    public FlickAnimation(IWidget widget, float animationTime, Point from, Point to) {
        this.widget = widget;
        this.animationTime = animationTime;
        this.from = from;
        this.to = to;
    }

    public FlickAnimation(IWidget widget) {
        this(widget, DEFAULT_SPEED, DEFAULT_FROM, DEFAULT_TO);
    }

    @Override
    public void start() {
        flickAnimation = new WidgetAnimator(widget);
        flickAnimation.addScale(from, to, animationTime);
        flickAnimation.addScale(to, from, animationTime);
        flickAnimation.getWidget().setVisible(true);
        // Repeats the queued pair, so one cycle with the defaults lasts 1200 and the pulse
        // continues until stop is called.
        flickAnimation.repeat();
    }

    @Override
    public void stop() {
        // Only a running animator is stopped and cleared; otherwise the reference is kept.
        if (flickAnimation != null && flickAnimation.isAnimating()) {
            flickAnimation.stop();
            flickAnimation.getWidget().setScale(1, 1);
            flickAnimation = null;
        }
    }

    @Override
    public void start(int duration) {
        // The requested duration is ignored, because the loop has no fixed length.
        start();
    }

}
