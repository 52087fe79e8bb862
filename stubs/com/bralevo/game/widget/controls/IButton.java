// Stand-in for the maker's engine: a button as views hand it out.
package com.bralevo.game.widget.controls;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.utils.concurrent.HandlerRegistration;

public interface IButton extends IWidget {

    void setEnabled(boolean enabled);

    HandlerRegistration addClickHandler(ClickHandler handler);
}
