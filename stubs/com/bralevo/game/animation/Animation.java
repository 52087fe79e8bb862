// Stand-in for the maker's engine: one timed step of a WidgetAnimator, applied by its eased share of time.
package com.bralevo.game.animation;

public abstract class Animation {

    protected int duration;
    protected Interpolator interpolator = Interpolator.LINEAR;

    public int getDuration() {
        return duration;
    }

    /** Applies the step at the given share (0 to 1) of its time. */
    public void update(float t) {
        apply(interpolator.apply(t));
    }

    protected abstract void apply(float progress);

    /** A value set from a start to an end. */
    public abstract static class AbstractValue {
        public abstract void set(float value);
    }

    /** Tweens one value. */
    public static class One extends Animation {
        private final AbstractValue value;
        private float from;
        private float to;

        public One(AbstractValue value) {
            this.value = value;
        }

        public One from(float from) {
            this.from = from;
            return this;
        }

        public One to(float to) {
            this.to = to;
            return this;
        }

        public One in(float duration) {
            this.duration = Math.round(duration);
            return this;
        }

        public One easeInOut() {
            interpolator = Interpolator.EASE_INOUT;
            return this;
        }

        @Override
        protected void apply(float progress) {
            value.set(from + (to - from) * progress);
        }
    }
}
