// Stand-in for the maker's engine: widget helpers.
package com.bralevo.game.widget;

import java.util.List;

public final class UiUtil {

    private UiUtil() {
    }

    /** Shows or hides every widget of the group; a null group does nothing. */
    public static void setGroupVisibility(List<? extends IWidget> group, boolean visible) {
        if (group != null) {
            for (IWidget widget : group) {
                widget.setVisible(visible);
            }
        }
    }
}
