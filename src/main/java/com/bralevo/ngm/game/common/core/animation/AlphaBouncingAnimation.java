/*
 * Fades each target widget between two alpha values a set number of times, reusing the bounce
 * sequencing from its base class and restoring full opacity before the widget is hidden at the
 * end.
 */
package com.bralevo.ngm.game.common.core.animation;

import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.animation.WidgetAnimator;

public class AlphaBouncingAnimation extends BouncingAnimation {

    private float fromAlpha = 0.0f;
    private float toAlpha = 1.0f;

    public AlphaBouncingAnimation(float fromAlpha, float toAlpha, int bounceAmount, IWidget... aimWidgets) {
        super(bounceAmount, aimWidgets);
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
    
    public AlphaBouncingAnimation(int bounceAmount, IWidget... aimWidgets) {
        super(bounceAmount, aimWidgets);
    }
    public AlphaBouncingAnimation(IWidget... aimWidgets) {
        super(2, aimWidgets);
    }

    @Override
    public void start() {

    }

    @Override
    protected void addBounceEffect(WidgetAnimator animator, int duration) {
        // Each bounce is two tweens, so the duration is split by integer division: 1000 over 2
        // bounces gives 250 per tween, while 1000 over 3 bounces gives 166 and leaves 4 unused.
        int eachActionDuration = duration / (bounceAmount * 2);

        for (int i = 0; i < bounceAmount; i++) {
            animator.addAlpha(fromAlpha, toAlpha, eachActionDuration);
            animator.addAlpha(toAlpha, fromAlpha, eachActionDuration);
        }
    }

    @Override
    protected void onFinish(WidgetAnimator animator) {
        animator.getWidget().setAlpha(1);
        super.onFinish(animator);
    }
}
