// Stand-in for the maker's engine: a scene of the stage, shown through its view.
package com.bralevo.game.activity;

import com.bralevo.game.view.View;
import com.bralevo.game.widget.parents.PanelWidget;

public class Scene<V extends View> {

    protected V view;

    public Scene(V view) {
        this.view = view;
    }

    /** Runs each time the stage activates the scene, before show. */
    public void init() {
    }

    public void show() {
        view.rootPanel().setVisible(true);
    }

    public void hide() {
        view.rootPanel().setVisible(false);
    }

    public PanelWidget getRoot() {
        return view.rootPanel();
    }
}
