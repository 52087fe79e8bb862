// Stand-in for the maker's engine: a pointer at a point of the scene at a time.
package com.bralevo.game.events.manager;

import pythagoras.f.IPoint;
import pythagoras.f.Point;

public class InteractionEvent {

    private final float x;
    private final float y;
    private final double time;

    public InteractionEvent(float x, float y, double time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public IPoint point() {
        return new Point(x, y);
    }

    public double time() {
        return time;
    }
}
