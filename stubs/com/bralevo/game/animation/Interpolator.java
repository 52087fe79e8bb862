// Stand-in for the maker's engine: easing curves of animation steps.
package com.bralevo.game.animation;

public enum Interpolator {
    LINEAR, EASE_OUT, EASE_INOUT;

    /** The eased share of a step for the given share of its time (both 0 to 1). */
    public float apply(float t) {
        switch (this) {
            case EASE_OUT:
                return 1 - (1 - t) * (1 - t);
            case EASE_INOUT:
                return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
            default:
                return t;
        }
    }
}
