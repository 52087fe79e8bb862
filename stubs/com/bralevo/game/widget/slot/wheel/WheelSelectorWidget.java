// Stand-in for the maker's engine: a wheel the player turns by dragging; it settles on the value whose angle is nearest.
package com.bralevo.game.widget.slot.wheel;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import pythagoras.i.IPoint;

public class WheelSelectorWidget extends PanelWidget {

    private Slice slice;
    private final int radius;
    private final Integer[] angles;
    private final Integer[] values;
    private int index;
    /** The wheel's turn in degrees; value i is selected at angles[i]. */
    private float angle;
    private boolean dragging;
    private float pointerAngle;

    /** The wheel's centre lies half its width across and radius down from its top left corner. */
    public WheelSelectorWidget(Slice slice, Integer radius, Integer[] angles, Integer[] values) {
        if (angles == null || values == null || angles.length == 0 || angles.length != values.length) {
            throw new IllegalArgumentException("A wheel selector needs one angle per value");
        }
        this.radius = radius;
        this.angles = angles;
        this.values = values;
        this.slice = slice;
        if (slice != null) {
            setSize((int) slice.width(), (int) slice.height());
        }
        angle = angles[0];
    }

    public Slice getSlice() {
        return slice;
    }

    public void setSlice(Slice slice) {
        this.slice = slice;
        requestRepaint();
    }

    public void setIndex(int index) {
        if (index < 0 || index >= values.length) {
            throw new IllegalArgumentException("Wheel selector index " + index + " out of 0.." + (values.length - 1));
        }
        this.index = index;
        angle = angles[index];
        requestRepaint();
    }

    public int getIndex() {
        return index;
    }

    public Integer getValue() {
        return values[index];
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        super.onInteractionStart(event);
        dragging = true;
        pointerAngle = angleOf(event);
    }

    /** Turns the wheel with the pointer round its centre. */
    @Override
    public void onInteractionMove(InteractionEvent event) {
        super.onInteractionMove(event);
        if (dragging) {
            float now = angleOf(event);
            angle = normalize(angle + normalize(now - pointerAngle));
            pointerAngle = now;
            requestRepaint();
        }
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        if (dragging) {
            dragging = false;
            setIndex(nearestIndex());
        }
        super.onInteractionEnd(event);
    }

    @Override
    public void onInteractionCancel() {
        super.onInteractionCancel();
        dragging = false;
        setIndex(index);
    }

    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);
        if (slice != null) {
            g2d.drawSlice(slice, slice.width(), slice.height());
        }
    }

    private int nearestIndex() {
        int nearest = 0;
        for (int i = 1; i < angles.length; i++) {
            if (Math.abs(normalize(angle - angles[i])) < Math.abs(normalize(angle - angles[nearest]))) {
                nearest = i;
            }
        }
        return nearest;
    }

    private float angleOf(InteractionEvent event) {
        IPoint corner = getAbsolutePosition();
        double dx = event.x() - (corner.x() + width() / 2f);
        double dy = event.y() - (corner.y() + radius);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /** The angle in -180..180. */
    private static float normalize(float degrees) {
        float d = degrees % 360f;
        return d > 180f ? d - 360f : d < -180f ? d + 360f : d;
    }
}
