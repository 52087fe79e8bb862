/*
 * Builds a TableModel from a widget's JSON description by resolving slice and text-format ids
 * against the Jmm lookups and filling unset options with defaults. parse calls getSlice and
 * getTextFormat for each referenced asset, then works out the row size, header height, scroll
 * offset, scroll width and shrink flag. It passes all of these, with the base properties, to the
 * TableModel constructor. A missing or unknown id is logged and becomes null; it does not stop the
 * parse.
 */
package com.bralevo.ngm.game.common.table.ui.customwidget.parser;

import com.bralevo.ngm.core.jmm.IParser;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.table.ui.customwidget.model.TableModel;
import com.bralevo.utils.log.Logger;

public class TableParser implements IParser<TableModel> {

    private static final String TYPE = "table";

    @Override
    public TableModel parse(JsonObject json, UIObject baseProperties, Jmm jmm) {
        // Each lookup logs an error and yields null when its key is absent, empty or unknown, so
        // any of these six values may be null below.
        Slice rowSlice = getSlice(json, jmm, Key.row_slice);
        Slice selectedRowSlice = getSlice(json, jmm, Key.selected_row_slice);
        Slice scrollBgSlice = getSlice(json, jmm, Key.scroll_bg);
        Slice scrollSliderSlice = getSlice(json, jmm, Key.scroll_slider);
        TextFormat headerFormat = getTextFormat(json, jmm, Key.header_format);
        TextFormat rowFormat = getTextFormat(json, jmm, Key.row_format);

        //calculate row size
        Size rowSize = null;
        // An explicit row_size takes priority. Otherwise the first size of the row slice is used,
        // and if neither is available rowSize stays null.
        if (json.containsKey(Key.row_size.toString())) {
            rowSize = ConfigurationParser.getSize(json, Key.row_size.toString());
        } else if (rowSlice != null) {
            rowSize = rowSlice.getSizes().getFirst();
        }

        //get defined or calculate the rest parameters
        Integer headerHeight = json.getInt(Key.header_height.toString());
        // An absent header_height means the table has no header height, so it becomes 0.
        if (headerHeight == null) {
            headerHeight = 0;
        }
        // The default scroll offset is (5, 0). It is replaced only when scroll_offset is present.
        Position scrollOffset = new Position(5, 0);
        if (json.containsKey(Key.scroll_offset.toString())) {
            scrollOffset = ConfigurationParser.getPosition(json, Key.scroll_offset.toString());
        }
        Integer scrollWidth = json.getInt(Key.scroll_width.toString());
        // Without scroll_width, the width of the slider slice's first size is used. For example, a
        // slider whose first size is 12x40 gives a width of 12.
        if (scrollWidth == null) {
            scrollWidth = scrollSliderSlice.getSizes().getFirst().getWidth();
        }

        //get shrinkText flag
        Boolean shrinkText = json.getBoolean(Key.shrinkText.toString());
        // An absent shrinkText flag means text is not shrunk.
        if (shrinkText == null) {
            shrinkText = false;
        }

        return new TableModel(
                baseProperties,
                rowSlice,
                selectedRowSlice,
                scrollBgSlice,
                scrollSliderSlice,
                scrollOffset,
                scrollWidth,
                rowSize,
                headerHeight,
                headerFormat,
                rowFormat,
                shrinkText
        );
    }

    /**
     * Reads the slice id stored under the key's name and looks it up in the Jmm slice map. It
     * returns null in two cases, each with its own log message: when the id is null or empty, and
     * when no slice has that id.
     */
    private Slice getSlice(JsonObject json, Jmm jmm, Key key) {
        String sliceId = json.getString(key.toString());
        if (sliceId != null && !sliceId.isEmpty()) {
            Slice slice = jmm.getSlices().get(sliceId);
            if (slice == null) {
                Logger.error("Cannot find " + key + " slice!");
                return null;
            } else {
                return slice;
            }
        } else {
            Logger.error(key + " slice id is not specified!");
            return null;
        }
    }

    /**
     * Does the same as getSlice, but against the Jmm text-format map, and returns null in the same
     * two cases.
     */
    private TextFormat getTextFormat(JsonObject json, Jmm jmm, Key key) {
        String textFormatId = json.getString(key.toString());
        if (textFormatId != null && !textFormatId.isEmpty()) {
            TextFormat textFormat = jmm.getTextFormats().get(textFormatId);
            if (textFormat == null) {
                Logger.error("Cannot find " + key + " text format!");
                return null;
            } else {
                return textFormat;
            }
        } else {
            Logger.error(key + " text format id is not specified!");
            return null;
        }
    }

    /**
     * @deprecated use {@link TableParser#parse(JsonObject, UIObject, Jmm)}
     */
    @Override
    @Deprecated
    public TableModel parse(JsonObject json, UIObject baseProperties) {
        // Produces no model, because slices and text formats can only be resolved through the Jmm
        // overload.
        return null;
    }

    public String getType() {
        return TYPE;
    }

    /**
     * Reports TableModel as the UIObject subclass this parser produces for the "table" type.
     */
    public Class<? extends UIObject> getTypeOfUIObject() {
        return TableModel.class;
    }

    /**
     * Constant names are used verbatim as JSON keys through toString, so renaming a constant
     * changes the key it reads. shrinkText is camel case, unlike the others.
     */
    private enum Key {
        row_slice,
        selected_row_slice,
        scroll_bg,
        scroll_slider,
        scroll_offset,
        scroll_width,
        row_size,
        header_height,
        header_format,
        row_format,
        shrinkText
    }

}
