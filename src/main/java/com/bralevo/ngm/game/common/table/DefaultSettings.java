/*
 * Fixed ISettings answers: turbo is always off, dealer voice is always on, and showing or hiding
 * does nothing.
 */
package com.bralevo.ngm.game.common.table;

public class DefaultSettings implements ISettings {

    @Override
    public boolean isTurbo() {
        return false;
    }

    @Override
    public boolean isDealerVoiceEnabled() {
        return true;
    }

    @Override
    public void show() {}

    @Override
    public void hide() {}
}
