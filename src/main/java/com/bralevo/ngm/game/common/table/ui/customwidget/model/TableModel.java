/*
 * Holds the layout and styling descriptors a TableWidget reads: the row and scroll-bar slices,
 * scroll offset and width, row size, header height, header and row text formats, and the
 * shrink-text flag. The constructor passes a base UIObject to the superclass and stores each
 * argument unchanged. Only shrinkText can be changed after construction.
 */
package com.bralevo.ngm.game.common.table.ui.customwidget.model;

import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

public class TableModel extends UIObject {

    private Slice normalRowSlice;
    private Slice selectedRowSlice;

    private Slice scrollBgSlice;
    private Slice scrollSliderSlice;

    /**
     * TableWidget uses x as the gap between the rows and the scroll track, and y as the track's
     * top within the container.
     */
    private Position scrollOffset;

    /**
     * Width of the scroll track and the extra width of the container; the slider is drawn 2
     * narrower.
     */
    private int scrollWidth;

    private Size rowSize;
    /**
     * TableWidget uses this in arithmetic, so a null value fails with NullPointerException on
     * unboxing.
     */
    private Integer columnHeaderHeight;

    private TextFormat headerFormat;
    private TextFormat rowFormat;

    private boolean shrinkText;

    public TableModel(UIObject model, Slice normalRowSlice, Slice selectedRowSlice, Slice scrollBgSlice, Slice scrollSliderSlice, Position scrollOffset, Integer scrollWidth, Size rowSize, Integer columnHeaderHeight, TextFormat headerFormat, TextFormat rowFormat, boolean shrinkText) {
        super(model);

        this.normalRowSlice = normalRowSlice;
        this.selectedRowSlice = selectedRowSlice;
        this.scrollBgSlice = scrollBgSlice;
        this.scrollSliderSlice = scrollSliderSlice;
        this.scrollOffset = scrollOffset;
        // The Integer argument is unboxed into an int field, so null throws NullPointerException
        // here.
        this.scrollWidth = scrollWidth;
        this.rowSize = rowSize;
        this.columnHeaderHeight = columnHeaderHeight;
        this.headerFormat = headerFormat;
        this.rowFormat = rowFormat;
        this.shrinkText = shrinkText;
    }

    public Slice getNormalRowSlice() {
        return normalRowSlice;
    }

    public Slice getSelectedRowSlice() {
        return selectedRowSlice;
    }

    public Slice getScrollBgSlice() {
        return scrollBgSlice;
    }

    public Slice getScrollSliderSlice() {
        return scrollSliderSlice;
    }

    public Size getRowSize() {
        return rowSize;
    }

    public TextFormat getHeaderFormat() {
        return headerFormat;
    }

    public TextFormat getRowFormat() {
        return rowFormat;
    }

    public Integer getColumnHeaderHeight() {
        return columnHeaderHeight;
    }

    public Position getScrollOffset() {
        return scrollOffset;
    }

    public int getScrollWidth() {
        return scrollWidth;
    }

    public boolean isShrinkText() {
        return shrinkText;
    }

    public void setShrinkText(boolean shrinkText) {
        this.shrinkText = shrinkText;
    }

}
