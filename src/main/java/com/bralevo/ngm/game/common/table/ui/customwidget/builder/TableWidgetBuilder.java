/*
 * Builds a TableWidget from a UIObject that must be a TableModel (the cast throws
 * ClassCastException otherwise), then applies the common widget properties. The Jmm overload
 * ignores its second argument. getType reports TableModel as the model type this builder handles.
 */
package com.bralevo.ngm.game.common.table.ui.customwidget.builder;

import com.bralevo.game.widget.IBuilderWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.table.ui.customwidget.TableWidget;
import com.bralevo.ngm.game.common.table.ui.customwidget.model.TableModel;

public class TableWidgetBuilder implements IBuilderWidget<TableWidget> {

    @Override
    public TableWidget build(UIObject model) {
        TableWidget widget = new TableWidget((TableModel) model);
        WidgetFactory.setBaseProperties(widget, model);
        return widget;
    }

    @Override
    public TableWidget build(UIObject model, Jmm jmm) {
        return build(model);
    }

    public Class<? extends UIObject> getType() {
        return TableModel.class;
    }

}
