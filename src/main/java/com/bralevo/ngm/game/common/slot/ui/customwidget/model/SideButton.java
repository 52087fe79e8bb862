/*
 * Describes a side button that is built on UIObject base properties. It holds slices for the on,
 * win and pressed looks, and offsets for the win slice, the pressed slice and the text in base and
 * pressed state. It also holds text formats for both states and a line number. SideButtonParser
 * fills every field once from JSON and the JMM, and nothing changes them later. In the model it
 * builds, the on slice and the pressed slice are null when their id is null or empty, and the
 * pressed text format is null whenever the pressed slice is null.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.model;

import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

public class SideButton extends UIObject {

    /**
     * Null when the JSON gives no buttonOnSlice id, so code that draws the button must handle a
     * missing on look.
     */
    private final Slice buttonSliceOn;
    private final Slice winSlice;
    private final Slice pressedSlice;
    /**
     * Offsets come straight from ConfigurationParser.getPosition, and the parser does not require
     * any of them to be present.
     */
    private final Position baseTextOffset;
    private final Position winSliceOffset;
    private final Position pressedSliceOffset;
    private final Position pressedTextOffset;
    private final TextFormat baseTextFormat;
    /**
     * Only looked up when a pressed slice exists, so it can be non-null only together with
     * pressedSlice.
     */
    private final TextFormat pressedTextFormat;
    /**
     * SideButtonParser rejects null and negative values before this object is built, so it holds 0
     * or more.
     */
    private final Integer lineNumber;

    public SideButton(UIObject baseProperties, Slice buttonSliceOn, Slice winSlice, Slice pressedSlice, Position baseTextOffset,
                      Position winSliceOffset, Position pressedSliceOffset, Position pressedTextOffset, TextFormat baseTextFormat,
                      TextFormat pressedTextFormat, Integer lineNumber) {
        super(baseProperties);
        this.buttonSliceOn = buttonSliceOn;
        this.winSlice = winSlice;
        this.pressedSlice = pressedSlice;
        this.baseTextOffset = baseTextOffset;
        this.winSliceOffset = winSliceOffset;
        this.pressedSliceOffset = pressedSliceOffset;
        this.pressedTextOffset = pressedTextOffset;
        this.baseTextFormat = baseTextFormat;
        this.pressedTextFormat = pressedTextFormat;
        this.lineNumber = lineNumber;
    }

    public Slice getButtonSliceOn() {
        return buttonSliceOn;
    }

    public Slice getWinSlice() {
        return winSlice;
    }

    public Slice getPressedSlice() {
        return pressedSlice;
    }

    public Position getWinSliceOffset() {
        return winSliceOffset;
    }

    public Position getPressedSliceOffset() {
        return pressedSliceOffset;
    }

    public TextFormat getBaseTextFormat() {
        return baseTextFormat;
    }

    public TextFormat getPressedTextFormat() {
        return pressedTextFormat;
    }

    public Integer getLineNumber() {
        return lineNumber;
    }

    public Position getPressedTextOffset() {
        return pressedTextOffset;
    }

    public Position getBaseTextOffset() {
        return baseTextOffset;
    }
}
