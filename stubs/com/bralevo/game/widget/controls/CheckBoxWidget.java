// Stand-in for the maker's engine: a check box; a click or setChecked switches it and tells the switch handlers.
package com.bralevo.game.widget.controls;

import com.bralevo.game.events.widgets.ISwitchEventHandler;
import com.bralevo.game.events.widgets.SwitchEvent;
import com.bralevo.utils.concurrent.HandlerRegistration;

public class CheckBoxWidget extends ButtonWidget {

    private boolean checked;

    public HandlerRegistration addSwitchHandler(ISwitchEventHandler<Boolean> handler) {
        return eventBus.addHandler(ISwitchEventHandler.class, handler);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            fireEvent(new SwitchEvent<Boolean>(checked));
        }
    }

    @Override
    public boolean click() {
        if (isEnabled() && isShowing() && isInteractive()) {
            setChecked(!checked);
        }
        return super.click();
    }
}
