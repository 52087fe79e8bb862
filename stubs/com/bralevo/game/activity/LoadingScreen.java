// Stand-in for the maker's engine: the loading screen that covers the game.
package com.bralevo.game.activity;

public class LoadingScreen {

    private boolean visible = true;

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }
}
