// Stand-in for the maker's engine: a button that flips between on and off; the library uses it as a plain button.
package com.bralevo.game.widget.controls;

public class ToggleButtonWidget extends ButtonWidget {
}
