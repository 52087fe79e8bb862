/*
 * A scrollable table that allows one selected row at a time, built from a model's slices, text
 * formats and sizes. setData places the first array as header labels directly on this panel and
 * every later array as a selectable Row stacked inside a content panel; that panel sits in a
 * container below the header, and a scroll track with a slider is added only when the rows are
 * taller than the container. showTable registers a drag animation on the content and a tap
 * controller with the event manager, while hideTable and reset unregister them. A release that
 * moved less than 5 units vertically selects the row under it. The controller walks the row list
 * that setData creates, so setData is expected to run before showTable.
 */
package com.bralevo.ngm.game.common.table.ui.customwidget;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.DragWithSmoothAnimation;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.table.ui.customwidget.model.TableModel;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

import pythagoras.f.IPoint;

public class TableWidget extends PanelWidget implements GameResetEvent.Handler {

    private final TableModel model;

    /**
     * Runtime slices and text formats are built once here from the model's descriptors and reused
     * by every setData call.
     */
    private final Slice rowSlice, selectedRowSlice;
    private final Slice scrollBgSlice, scrollSliderSlice;
    private final TextFormat headerFormat, rowFormat;

    private final PanelWidget scrollableContainer;
    private final PanelWidget scrollableContent;

    private final PanelWidget scroll;
    private final PanelWidget scrollSlider;

    private final DragWithSmoothAnimation scrollAnimation;

    private final InteractionController controller;

    /**
     * Selectable rows in display order, excluding the header, so index 0 is data.get(1); null
     * until the first setData.
     */
    private List<Row> rows;

    /**
     * -1 means no row is selected.
     */
    private int currentSelRowIndex = -1;
    /**
     * Point where the latest interaction began, recorded by the controller so a release can
     * measure vertical travel.
     */
    private IPoint startPosition;

    /**
     * Kept so reset can remove this widget from the event bus.
     */
    private final HandlerRegistration resetHandler;

    public TableWidget(TableModel model) {
        super(true);
        this.model = model;
        // Stays hidden until showTable.
        setVisible(false);

        rowSlice = WidgetFactory.buildSlice(model.getNormalRowSlice());
        selectedRowSlice = WidgetFactory.buildSlice(model.getSelectedRowSlice());
        scrollBgSlice = WidgetFactory.buildSlice(model.getScrollBgSlice());
        scrollSliderSlice = WidgetFactory.buildSlice(model.getScrollSliderSlice());
        headerFormat = WidgetFactory.buildTextFormat(model.getHeaderFormat());
        rowFormat = WidgetFactory.buildTextFormat(model.getRowFormat());

        scrollableContainer = new PanelWidget(true);
        scrollableContent = new PanelWidget();
        scroll = new PanelWidget();
        scrollSlider = new PanelWidget();

        // Drags scrollableContent; the hitTest override also requires the event to be inside the
        // container, so touches elsewhere on the panel do not scroll.
        scrollAnimation = new DragWithSmoothAnimation(scrollableContent) {
            @Override
            public boolean hitTest(InteractionEvent event) {
                return super.hitTest(event) && scrollableContainer.hitTest(event);
            }

            @Override
            public void onInteractionMove(InteractionEvent event) {
                super.onInteractionMove(event);
                calculateSliderPosition();
            }

            @Override
            public void onInteractionEnd(InteractionEvent event) {
                // Only repositions the slider at the end of a drag, without calling the parent's
                // end handling.
                calculateSliderPosition();
            }

            // Maps the content offset to a slider offset by the ratio of container height to
            // content height; e.g. container 200, content 800 gives 0.25, so content y of -400
            // puts the slider at y 100.
            private void calculateSliderPosition() {
                float delta = (float) scrollableContainer.height() / (float) scrollableContent.height();
                float y = -(float) scrollableContent.y() * delta;
                scrollSlider.setPosition(scrollSlider.x(), (int) y);
            }
        };

        controller = new InteractionController();

        resetHandler = GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this);
    }

    /**
     * Rebuilds the table. The first array is the header, each following array is one selectable
     * row, and each string is one column. The old rows, scroll bar and selection go. Null data
     * only logs a warning and keeps the current table.
     */
    public void setData(List<String[]> data) {
        if(data != null) {
            // Old children go from this panel, the container and the content, which also drops any
            // earlier scroll track, header labels and selection.
            removeChildren();
            scrollableContainer.removeChildren();
            scrollableContent.removeChildren();
            currentSelRowIndex = -1;

            rows = new ArrayList<>(data.size());

            // calculate rows positions
            int rowPosX = (width() - model.getRowSize().getWidth()) / 2;
            int rowPosY = 0;

            // Visible area for rows is the panel height below the header.
            float scrollableContainerHeight = height() - model.getColumnHeaderHeight();
            // The header array is not a row, so 5 arrays with row height 40 give 160.
            float scrollableContentHeight = model.getRowSize().getHeight() * (data.size() - 1);

            // scrollable container
            scrollableContainer.setSize(
                    model.getRowSize().getWidth() + model.getScrollOffset().getX() + model.getScrollWidth(),
                    (int) scrollableContainerHeight
            );
            // The container starts just below the header band.
            scrollableContainer.setPosition(rowPosX, model.getColumnHeaderHeight());
            addChild(scrollableContainer);

            // scrollable content
            scrollableContent.setPropagative(true);
            scrollableContent.setSize(
                    model.getRowSize().getWidth(),
                    (int) scrollableContentHeight
            );
            scrollableContent.setPosition(0, 0);
            scrollableContainer.addChild(scrollableContent);

            // scroll
            if(scrollableContainer.height() >= scrollableContent.height()) {
                // it is not necessary to scroll data, resize the container
                scrollableContainer.setSize(scrollableContainer.width(), scrollableContent.height());
            } else {
                // scroll visible and sized depending on amount of data
                scroll.setBGImage(scrollBgSlice);
                scroll.setSize(model.getScrollWidth(), height() - model.getColumnHeaderHeight());
                scroll.setPosition(model.getRowSize().getWidth() + model.getScrollOffset().getX(), model.getScrollOffset().getY());

                // scroll slider
                float scrollSliderHeight = scrollableContainerHeight * (scrollableContainerHeight / scrollableContentHeight);
                scrollSlider.setBGImage(scrollSliderSlice);
                scrollSlider.setSize(model.getScrollWidth() - 2, (int) scrollSliderHeight);
                // The slider is 2 narrower than the track, so this centers it with a 1-unit margin
                // on each side.
                scrollSlider.setPosition((scroll.width() - scrollSlider.width()) / 2, 0);
                scroll.addChild(scrollSlider);

                scrollableContainer.addChild(scroll);
            }

            // create rows data
            for(int index = 0; index < data.size(); index++) {
                String[] rowData = data.get(index);

                // The header goes on this panel, not in the scrolling content, and is not added to
                // rows, so it never scrolls or becomes selected; its width is the panel width
                // minus the scroll width, the left margin and the scroll x offset.
                if(index == 0) {
                    // this row is a header row
                    fillRowData(rowData, headerFormat, this, width() - model.getScrollWidth() - rowPosX - model.getScrollOffset().getX(), model.getColumnHeaderHeight(), rowPosX);
                } else {
                    // Each row's y is the sum of the heights of the rows before it.
                    Row row = createRow(rowSlice, selectedRowSlice, 0, rowPosY, scrollableContent);
                    fillRowData(rowData, rowFormat, row);

                    rowPosY += row.height();
                }
            }
        } else {
            Logger.warn("Data for table is null.");
        }
    }

    public void showTable() {
        // Both listeners must be registered for dragging and tap selection to work while visible.
        GameContext.events().registerListener(scrollAnimation);
        GameContext.events().registerListener(controller);
        setVisible(true);
    }

    public void hideTable() {
        // Hides first, then stops the drag and tap listeners so a hidden table ignores input.
        setVisible(false);
        GameContext.events().unregisterListener(scrollAnimation);
        GameContext.events().unregisterListener(controller);
    }

    /**
     * Makes row selected and marks other rows as not selected (selects single row)
     * The row with the given index will be highlighted alone.
     *
     * @param index row index
     */
    public void setSelectedRowIndex(int index) {
        // An index out of range, or a call before setData, only logs an error and leaves the
        // current selection as it was.
        if(rows != null) {
            if(index > -1 && index < rows.size()) {
                clearState();

                rows.get(index).setSelected(true);
                currentSelRowIndex = index;
            } else {
                Logger.error("Row index should be positive and less than rows count.");
            }
        } else {
            Logger.error("Table data is not initialized.");
        }
    }

    public int getSelectedRowIndex() {
        return currentSelRowIndex;
    }

    /**
     * Every created row gets the model's row size and is appended to rows, so list order matches
     * creation order and the controller's indexes.
     */
    private Row createRow(Slice rowSlice, Slice selectedRowSlice, int posX, int posY, PanelWidget parent) {
        Row row = new Row(rowSlice, selectedRowSlice);
        row.setSize(model.getRowSize().getWidth(), model.getRowSize().getHeight());
        row.setPosition(posX, posY);
        parent.addChild(row);

        rows.add(row);

        return row;
    }

    /**
     * Unhighlights every row and resets the selection index to -1.
     */
    private void clearState() {
        // mark all of the rows as not selected
        if(rows != null) {
            for(Row row : rows) {
                row.setSelected(false);
            }
        }

        currentSelRowIndex = -1;
    }

    /**
     * Fills a row using the parent's own width and height with no horizontal offset.
     */
    private void fillRowData(String[] rowData, TextFormat rowFormat, PanelWidget parent) {
        fillRowData(rowData, rowFormat, parent, parent.width(), parent.height(), 0);
    }

    /**
     * Splits the width equally between columns, left to right; e.g. width 400 with 3 columns gives
     * labels of 133 at x 0, 133 and 266, leaving 1 unit unused.
     */
    private void fillRowData(String[] rowData, TextFormat rowFormat, PanelWidget parent, int rowWidth, int rowHeight, int offsetX) {
        int labelX = offsetX;
        int labelWidth = rowWidth / rowData.length;
        for(String columnValue : rowData) {
            LabelWidget label = new LabelWidget();
            label.setShrinkText(model.isShrinkText());
            label.setSize(labelWidth, rowHeight);
            label.setPosition(labelX, 0);
            label.setValue(columnValue);
            label.setTextFormat(rowFormat);
            parent.addChild(label);

            labelX += labelWidth;
        }
    }

    @Override
    public void reset() {
        GameContext.events().unregisterListener(scrollAnimation);
        GameContext.events().unregisterListener(controller);
        resetHandler.removeHandler();
    }

    /**
     * One selectable row; its background switches between the normal and selected slices.
     */
    private class Row extends PanelWidget {
        private Slice normalSlice;
        private Slice selectedSlice;

        public Row(Slice normalSlice, Slice selectedSlice) {
            this.normalSlice = normalSlice;
            this.selectedSlice = selectedSlice;
            setPropagative(true);
            setBGImage(normalSlice);
        }

        public void setSelected(boolean selected) {
            setBGImage(selected ? selectedSlice : normalSlice);
        }
    }

    /**
     * Turns short taps on rows into selections.
     */
    private class InteractionController implements InteractionListener {

        @Override
        public void onInteractionStart(InteractionEvent event) {
            startPosition = event.point();
        }

        @Override
        public void onInteractionEnd(InteractionEvent endEvent) {
            // Ignores releases outside the container or with vertical travel of 5 or more, so a
            // scroll drag does not also select; e.g. a start y of 100 and an end y of 104 select,
            // while an end y of 106 does not.
            if(!scrollableContainer.hitTest(endEvent) || !(Math.abs(startPosition.y() - endEvent.y()) < 5.0F)) {
                return;
            }

            // The first row under the release wins; tapping the row already selected changes
            // nothing.
            for(int index = 0; index < rows.size(); index++) {
                Row row = rows.get(index);
                if(row.hitTest(endEvent)) {
                    if(index != currentSelRowIndex) {
                        setSelectedRowIndex(index);
                    }
                    break;
                }
            }
        }

        @Override
        public boolean hitTest(InteractionEvent startEvent) {
            // Claims an interaction only when it starts over a row.
            for(Row row : rows) {
                if(row.hitTest(startEvent)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onInteractionCancel() {
            // do nothing
        }

        @Override
        public int getPriority() {
            // one above the scroll animation's priority
            return scrollAnimation.getPriority() + 1;
        }

        @Override
        public boolean isPropagative() {
            return true;
        }

        @Override
        public void onInteractionMove(InteractionEvent event) {
            // do nothing
        }

    }

}
