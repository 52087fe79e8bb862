// Stand-in for the maker's engine: builds the widget of a custom jmm model class.
package com.bralevo.game.widget;

import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

public interface IBuilderWidget<W> {

    W build(UIObject uiObject);

    W build(UIObject uiObject, Jmm jmm);
}
