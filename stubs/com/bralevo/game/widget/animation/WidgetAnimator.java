// Stand-in for the maker's engine: runs a queue of timed steps on a widget over the game clock.
package com.bralevo.game.widget.animation;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.animation.events.OnUpdateHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IWidget;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.List;

public class WidgetAnimator {

    /** Milliseconds between two frames. */
    private static final int FRAME = 16;

    private final IWidget widget;
    private final List<Animation> steps = new ArrayList<>();
    private Runnable stopHandler;
    private boolean animating;
    private boolean repeating;
    private int index;
    private long stepStart;
    private Timer.Handle ticker;

    public WidgetAnimator(IWidget widget) {
        this.widget = widget;
    }

    public IWidget getWidget() {
        return widget;
    }

    public void add(Animation animation) {
        steps.add(animation);
    }

    public void addAction(final Runnable action) {
        steps.add(new Step(0, Interpolator.LINEAR) {
            @Override
            protected void apply(float progress) {
                if (progress >= 1) {
                    action.run();
                }
            }
        });
    }

    public void addDelay(int duration) {
        steps.add(new Step(duration, Interpolator.LINEAR) {
            @Override
            protected void apply(float progress) {
            }
        });
    }

    public void addAlpha(final float from, final float to, float duration) {
        steps.add(new Step(Math.round(duration), Interpolator.LINEAR) {
            @Override
            protected void apply(float progress) {
                widget.setAlpha(from + (to - from) * progress);
            }
        });
    }

    public void addScale(pythagoras.f.IPoint from, pythagoras.f.IPoint to, float duration) {
        addScale(from, to, Math.round(duration), null);
    }

    public void addScale(final pythagoras.f.IPoint from, final pythagoras.f.IPoint to, int duration,
            final OnUpdateHandler handler) {
        steps.add(new Step(duration, Interpolator.LINEAR) {
            @Override
            protected void apply(float progress) {
                widget.setScale(from.x() + (to.x() - from.x()) * progress, from.y() + (to.y() - from.y()) * progress);
                if (handler != null) {
                    handler.handle(progress);
                }
            }
        });
    }

    public void addTranslate(pythagoras.i.IPoint from, pythagoras.i.IPoint to, int duration) {
        addTranslate(from, to, duration, Interpolator.LINEAR, null);
    }

    public void addTranslate(final pythagoras.i.IPoint from, final pythagoras.i.IPoint to, int duration,
            Interpolator interpolator, final OnUpdateHandler handler) {
        steps.add(new Step(duration, interpolator) {
            @Override
            protected void apply(float progress) {
                widget.setPosition(Math.round(from.x() + (to.x() - from.x()) * progress),
                        Math.round(from.y() + (to.y() - from.y()) * progress));
                if (handler != null) {
                    handler.handle(progress);
                }
            }
        });
    }

    /** Slides the widget up or down to y = offset; it shows at the start of a slide in and hides at the end of a slide out. */
    public void slide(final boolean show, int duration, Interpolator interpolator, final float offset) {
        steps.add(new Step(duration, interpolator) {
            private Integer fromY;

            @Override
            protected void apply(float progress) {
                if (fromY == null) {
                    fromY = widget.y();
                    if (show) {
                        widget.setVisible(true);
                    }
                }
                widget.setPosition(widget.x(), Math.round(fromY + (offset - fromY) * progress));
                if (progress >= 1) {
                    fromY = null;
                    if (!show) {
                        widget.setVisible(false);
                    }
                }
            }
        });
    }

    /** Runs when the animator is stopped before its steps have all run. */
    public void setStopHandler(Runnable stopHandler) {
        this.stopHandler = stopHandler;
    }

    public void start() {
        run(false);
    }

    /** Runs the steps over and over until stopped. */
    public void repeat() {
        run(true);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void stop() {
        if (animating) {
            finish();
            if (stopHandler != null) {
                stopHandler.run();
            }
        }
    }

    private void run(boolean repeat) {
        if (animating) {
            finish();
        }
        animating = true;
        repeating = repeat;
        index = 0;
        stepStart = GameContext.timer().now();
        GameContext.animator().add(this);
        ticker = GameContext.timer().atThenEvery(0, FRAME, new Runnable() {
            @Override
            public void run() {
                tick();
            }
        });
    }

    private void tick() {
        long now = GameContext.timer().now();
        int stepsThisLoop = 0;
        while (animating) {
            if (index >= steps.size()) {
                if (repeating && stepsThisLoop > 0 && totalDuration() > 0) {
                    index = 0;
                    stepsThisLoop = 0;
                    continue;
                }
                finish();
                return;
            }
            Animation step = steps.get(index);
            long elapsed = now - stepStart;
            if (elapsed < step.getDuration()) {
                step.update((float) elapsed / step.getDuration());
                return;
            }
            index++;
            stepsThisLoop++;
            stepStart += step.getDuration();
            step.update(1f);
        }
    }

    private int totalDuration() {
        int total = 0;
        for (Animation step : steps) {
            total += step.getDuration();
        }
        return total;
    }

    private void finish() {
        animating = false;
        steps.clear();
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
        GameContext.animator().remove(this);
    }

    private abstract static class Step extends Animation {
        Step(int duration, Interpolator interpolator) {
            this.duration = Math.max(0, duration);
            this.interpolator = interpolator;
        }
    }
}
