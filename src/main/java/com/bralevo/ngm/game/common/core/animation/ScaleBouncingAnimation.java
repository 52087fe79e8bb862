/*
 * Bounces the scale of target widgets between two factors, three times by default and from 0.6 to
 * 1.3. Construction shifts each widget's position and origin by half its size. onFinish resets the
 * scale and then shifts position and origin back, so the two steps must stay paired.
 */
package com.bralevo.ngm.game.common.core.animation;

import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.animation.WidgetAnimator;

import pythagoras.f.Point;

public class ScaleBouncingAnimation extends BouncingAnimation {

    private float fromScale = 0.6f;
    private float toScale = 1.3f;

    public ScaleBouncingAnimation(int bounceAmount, IWidget... aimWidgets) {
        super(bounceAmount, aimWidgets);
        for (IWidget widget : aimWidgets) {
            // For a widget 100 wide at x 20, x becomes 70 and originX grows by 50; the shift stays
            // in place until onFinish reverses it.
            widget.setPosition(widget.x() + widget.width() / 2, widget.y() + widget.height() / 2);
            widget.setOrigin(widget.originX() + widget.width() / 2, widget.originY() + widget.height() / 2);
        }
    }

    public ScaleBouncingAnimation(float fromScale, float toScale, int bounceAmount, IWidget... aimWidgets) {
        // Delegating to the other constructor applies the half-size shift exactly once; the scale
        // factors are set afterwards.
        this(bounceAmount, aimWidgets);
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    public ScaleBouncingAnimation(IWidget... aimWidgets) {
        this(3, aimWidgets);
    }

    @Override
    public void start() {

    }

    @Override
    public void onFinish(WidgetAnimator animator) {
        IWidget widget = animator.getWidget();
        widget.setScale(1, 1);
        widget.setPosition(widget.x() - widget.width() / 2, widget.y() - widget.height() / 2);
        widget.setOrigin(widget.originX() - widget.width() / 2, widget.originY() - widget.height() / 2);
        super.onFinish(animator);
    }

    @Override
    protected void addBounceEffect(WidgetAnimator animator, int duration) {
        // With 3 bounces and a duration of 1200, each of the six tweens gets 200.
        int eachActionDuration = duration / (bounceAmount * 2);

        for (int i = 0; i < bounceAmount; i++) {
            animator.addScale(new Point(fromScale, fromScale), new Point(toScale, toScale), eachActionDuration);
            animator.addScale(new Point(toScale, toScale), new Point(fromScale, fromScale), eachActionDuration);
        }
    }
}
