/*
 * Turns a scene UIObject that must be an Autoplay into an AutoplayWidget, then has WidgetFactory
 * apply the shared base properties to it. The Jmm variant ignores the Jmm.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.builder;

import com.bralevo.game.widget.IBuilderWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.slot.ui.customwidget.AutoplayWidget;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.Autoplay;

public class AutoplayBuilder implements IBuilderWidget<AutoplayWidget> {
	@Override
	public AutoplayWidget build(UIObject uiObject) {
		// Any other UIObject type makes this cast throw ClassCastException, so the builder must
		// only receive the type getType reports.
		Autoplay autoplay = (Autoplay)uiObject;
		AutoplayWidget widget = new AutoplayWidget(autoplay);
		// Applied after construction, on top of whatever the constructor set up from the same
		// model.
		WidgetFactory.setBaseProperties(widget, autoplay);


		return widget;
	}

	@Override
	public AutoplayWidget build(UIObject uiObject, Jmm jmm) {
		return build(uiObject);
	}

	public Class<Autoplay> getType() {
		return Autoplay.class;
	}
}
