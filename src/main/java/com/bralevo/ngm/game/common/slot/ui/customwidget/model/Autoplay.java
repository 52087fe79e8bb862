/*
 * Holds the settings of an autoplay wheel selector. The wheel data goes up to WheelSelector, and a
 * highlight slice and an index are stored as given and returned by their getters.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.model;

import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.core.jmm.model.scene.WheelSelector;

public class Autoplay extends WheelSelector {
    private Slice highlight;
    private Integer index;

    public Autoplay(UIObject baseProperties, Slice slice, Integer radius, Integer[] angles, Integer[] values, Slice highlight, Integer index) {
        super(baseProperties, slice, radius, angles, values);
        this.highlight=highlight;
        this.index=index;
    }

    public Slice getHighlight() {
        return highlight;
    }

    public Integer getIndex() {
        return index;
    }
}
