/*
 * Builds a SideButton model from a JSON object, resolving slice and text format ids against the
 * JMM's slice and text format maps. The three-argument parse rejects null arguments, then reads
 * each property in turn. Only the line number is validated, so a missing slice, offset or format
 * reaches the model as whatever its lookup returned. The pressed text format is read only when a
 * pressed slice was found, which ties the formatting of the pressed state to its slice. getType
 * reports "sidebutton".
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.parser;

import com.bralevo.ngm.core.jmm.IParser;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.SideButton;

public class SideButtonParser implements IParser<SideButton> {

    /**
     * JSON property names that parse reads.
     */
    private final String KEY_BUTTON_SLICE = "buttonOnSlice";
    private final String KEY_WIN_SLICE ="winSlice";
    private final String KEY_PRESSED_SLICE = "pressedSlice";
    private final String KEY_BASE_TEXT_OFFSET = "baseTextOffset";
    private final String KEY_WIN_SLICE_OFFSET = "winSliceOffset";
    private final String KEY_PRESSED_SLICE_OFFSET = "pressedSliceOffset";
    private final String KEY_PRESSED_TEXT_OFFSETS = "pressedTextOffset";
    private final String KEY_BASE_FORMAT ="baseTextFormat";
    private final String KEY_PRESSED_FORMAT = "pressedTextFormat";
    private final String KEY_LINE_NUMBER = "lineNumber";

    private final String type;

    public SideButtonParser() {
        type = "sidebutton";
    }

    public String getType() {
        return type;
    }

    public Class<SideButton> getTypeOfUIObject() {
        return SideButton.class;
    }

    @Override
    @Deprecated
    public SideButton parse(JsonObject json, UIObject baseProperties) {

        return null;
    }

    @Override
    public SideButton parse(JsonObject json, UIObject baseProperties, Jmm jmm) {
        if(json==null || baseProperties==null || jmm==null){
            throw new IllegalArgumentException("Cannot parse SideButton, insufficiently information.");
        }

        String winSliceId = json.getString(KEY_WIN_SLICE);
        String buttonOnSliceId = json.getString(KEY_BUTTON_SLICE);
        String pressedSliceId = json.getString(KEY_PRESSED_SLICE);
        // The win slice id is passed to the lookup as read, without the null-or-empty guard that
        // the other two slices get.
        Slice winSlice = jmm.getSlices().get(winSliceId);
        // A null or empty id gives a null slice without querying the map.
        Slice buttonSliceOn = (buttonOnSliceId == null || buttonOnSliceId.isEmpty())? null: jmm.getSlices().get(buttonOnSliceId);
        Slice pressedSlice = (pressedSliceId == null || pressedSliceId.isEmpty()) ? null : jmm.getSlices().get(pressedSliceId);

        // Each offset is read from its own key through ConfigurationParser.getPosition, and none
        // is required here.
        Position baseTextOffset = ConfigurationParser.getPosition(json, KEY_BASE_TEXT_OFFSET);
        Position winSliceOffset = ConfigurationParser.getPosition(json, KEY_WIN_SLICE_OFFSET);
        Position pressedSliceOffset = ConfigurationParser.getPosition(json, KEY_PRESSED_SLICE_OFFSET);
        Position pressedTextOffset = ConfigurationParser.getPosition(json, KEY_PRESSED_TEXT_OFFSETS);

        String baseFormatId = json.getString(KEY_BASE_FORMAT);
        String pressedFormatId = null;
        // With no pressed slice, the pressed format id stays null and the pressed format lookup
        // below is skipped.
        if(pressedSlice != null){pressedFormatId = json.getString(KEY_PRESSED_FORMAT);}

        TextFormat baseTextFormat = jmm.getTextFormats().get(baseFormatId);
        TextFormat pressedTextFormat = pressedSlice == null ? null : jmm.getTextFormats().get(pressedFormatId);

        Integer lineNumber = json.getInt(KEY_LINE_NUMBER);

        // Zero passes this check: a lineNumber of 0 is accepted, while -1 or a missing key throws.
        if(lineNumber == null || lineNumber < 0){
            throw new IllegalArgumentException("Line Number for SideButton component is undefined or negative.");
        }

        return new SideButton(baseProperties, buttonSliceOn, winSlice, pressedSlice, baseTextOffset,winSliceOffset, pressedSliceOffset,
                pressedTextOffset, baseTextFormat, pressedTextFormat, lineNumber);
    }
}
