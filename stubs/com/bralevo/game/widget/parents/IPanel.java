// Stand-in for the maker's engine: a panel widget as views hand it out.
package com.bralevo.game.widget.parents;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.utils.concurrent.HandlerRegistration;

public interface IPanel extends IWidget {

    void addChild(IWidget child);

    HandlerRegistration addClickHandler(ClickHandler handler);
}
