// Stand-in for the maker's engine: a confirmation box with an OK and a cancel answer.
package com.bralevo.game.widget.custom;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.IWidget;

public interface IMessageBox extends IWidget {

    void confirm(String text, ClickHandler onOk, ClickHandler onCancel);
}
