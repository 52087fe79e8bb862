// Stand-in for the maker's engine: a button; a disabled button takes no clicks.
package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.InteractiveWidget;

public class ButtonWidget extends InteractiveWidget implements IButton {

    private boolean enabled = true;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean click() {
        return enabled && super.click();
    }
}
