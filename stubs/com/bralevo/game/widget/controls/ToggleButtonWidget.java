// Stand-in for the maker's engine: a button that flips between on and off at each click.
package com.bralevo.game.widget.controls;

public class ToggleButtonWidget extends ButtonWidget {

    private boolean toggled;

    @Override
    public boolean click() {
        if (isEnabled() && isShowing()) {
            toggled = !toggled;
        }
        return super.click();
    }

    public boolean isToggled() {
        return toggled;
    }
}
