// Stand-in for the maker's engine: keeps the widget animators that are running, so all can be stopped at once.
package com.bralevo.game.animation;

import com.bralevo.game.widget.animation.WidgetAnimator;

import java.util.ArrayList;
import java.util.List;

public class Animator {

    private final List<WidgetAnimator> running = new ArrayList<>();

    public void add(WidgetAnimator animator) {
        running.add(animator);
    }

    public void remove(WidgetAnimator animator) {
        running.remove(animator);
    }

    /** Stops every running animator. */
    public void clear() {
        for (WidgetAnimator animator : new ArrayList<>(running)) {
            animator.stop();
        }
        running.clear();
    }
}
