// Stand-in for the maker's engine: the confirmation box widget; its buttons are <id>_ok and <id>_cancel, and an answer hides it.
package com.bralevo.game.widget.custom;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;

public class MessageBoxWidget extends PanelWidget implements IMessageBox {

    private final LabelWidget text = new LabelWidget();
    private final ButtonWidget ok = new ButtonWidget();
    private final ButtonWidget cancel = new ButtonWidget();
    private ClickHandler onOk;
    private ClickHandler onCancel;

    public MessageBoxWidget() {
        setVisible(false);
        addChild(text);
        addChild(ok);
        addChild(cancel);
        ok.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                answer(onOk);
            }
        });
        cancel.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                answer(onCancel);
            }
        });
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        text.setId(id + "_text");
        ok.setId(id + "_ok");
        cancel.setId(id + "_cancel");
    }

    @Override
    public void confirm(String message, ClickHandler onOk, ClickHandler onCancel) {
        this.onOk = onOk;
        this.onCancel = onCancel;
        text.setValue(message);
        cancel.setVisible(onCancel != null);
        setVisible(true);
    }

    private void answer(ClickHandler handler) {
        setVisible(false);
        if (handler != null) {
            handler.onClick();
        }
    }
}
