// Stand-in for the maker's jmm wheel selector: a wheel slice, its radius and the angle of each value.
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.model.Slice;

public class WheelSelector extends UIObject {

    private final Slice slice;
    private final Integer radius;
    private final Integer[] angles;
    private final Integer[] values;

    public WheelSelector(UIObject baseProperties, Slice slice, Integer radius, Integer[] angles, Integer[] values) {
        super(baseProperties);
        this.slice = slice;
        this.radius = radius;
        this.angles = angles;
        this.values = values;
    }

    public Slice getSlice() {
        return slice;
    }

    public Integer getRadius() {
        return radius;
    }

    public Integer[] getAngles() {
        return angles;
    }

    public Integer[] getValues() {
        return values;
    }
}
