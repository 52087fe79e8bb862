// Stand-in for the maker's engine: a built scene view; its root panel holds the scene's widgets.
package com.bralevo.game.view;

import com.bralevo.game.widget.parents.PanelWidget;

public interface View {

    PanelWidget rootPanel();
}
