/*
 * Runs one animator per target widget. Each animator shows its widget, plays the subclass's bounce
 * steps and then hides the widget again. Subclasses supply the steps through addBounceEffect and
 * may extend onFinish. The optional end handler must be set before start(duration), because it is
 * queued at that point.
 */
package com.bralevo.ngm.game.common.core.animation;

import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.animation.WidgetAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class BouncingAnimation implements IAnimation {

    protected List<WidgetAnimator> widgetAnimators = new ArrayList<>();
    protected List<IWidget> widgets = new ArrayList<IWidget>();

    protected int bounceAmount;
    protected Runnable endHandler;

    public BouncingAnimation(int bounceAmount, IWidget... aimWidgets) {
        for (IWidget widget : aimWidgets) {
            widgets.add(widget);
            widgetAnimators.add(new WidgetAnimator(widget));
        }
        this.bounceAmount = bounceAmount;
    }

    @Override
    public void start(int duration) {
        // Only the last animator gets the end handler, queued after its own finishing step, so the
        // handler is queued once per call rather than once per widget.
        for (int i = 0; i < widgetAnimators.size(); i++) {
            WidgetAnimator animator = widgetAnimators.get(i);
            animator.addAction(new Runnable() {

                @Override
                public void run() {
                    animator.getWidget().setVisible(true);
                }
            });
            addBounceEffect(animator, duration);
            animator.addAction(new Runnable() {

                @Override
                public void run() {
                    onFinish(animator);
                }
            });
            // The finishing step is also registered as the stop handler, so the widget's reset is
            // tied to stopping as well as to normal completion.
            animator.setStopHandler(new Runnable() {
                @Override
                public void run() {
                    onFinish(animator);
                }
            });
            if(i == widgetAnimators.size()-1 && endHandler != null)
            	animator.addAction(endHandler);
            animator.start();
        }
    }

    @Override
    public void stop() {
        for (WidgetAnimator animator : widgetAnimators) {
            // Animators that are not currently running are left alone.
            if(animator.isAnimating()) {
                animator.stop();
            }
        }
    }

    protected void onFinish(WidgetAnimator animator) {
        animator.getWidget().setVisible(false);
    }

    public void setEndHandler(Runnable endHandler) {
		this.endHandler = endHandler;
	}
    
    protected abstract void addBounceEffect(WidgetAnimator animator, int duration);
}
