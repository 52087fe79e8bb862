/*
 * Turns a SideButton scene model into a SideButtonWidget; the Jmm variant ignores the Jmm and
 * builds the same widget.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.builder;

import com.bralevo.game.widget.IBuilderWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.slot.ui.customwidget.SideButtonWidget;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.SideButton;

public class SideButtonWidgetBuilder implements IBuilderWidget<SideButtonWidget> {

	@Override
	public SideButtonWidget build(UIObject object) {
		SideButton sideButton = (SideButton) object;
		// No WidgetFactory.setBaseProperties call is made here, so position and size come only
		// from the constructor's own reads of the model.
		return new SideButtonWidget(sideButton);
	}

	public Class<SideButton> getType() {
		return SideButton.class;
	}

	@Override
	public SideButtonWidget build(UIObject object, Jmm jmm) {
		return build(object);
	}

}
