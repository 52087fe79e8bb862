/*
 * Keeps the view's root panel centered by moving it on each screen resize; the panel's own size is
 * left unchanged.
 */
package com.bralevo.ngm.game.common.core.ui.layout;

import com.bralevo.game.view.View;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.ngm.game.common.core.ui.ILayoutManager;

public class CenteredLayout implements ILayoutManager {

    protected View view;

    public CenteredLayout(View view) {
        this.view = view;
    }

    @Override
    public void resizeScreen(int newWidth, int newHeight) {
        ParentWidget root = view.rootPanel();
        // Example: a 1920x1080 screen and a 1280x720 root give (320, 180); a root larger than the
        // screen gets a negative offset.
        root.setPosition((newWidth - root.width()) / 2, (newHeight - root.height()) / 2);
    }

}
