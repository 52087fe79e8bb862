/*
 * Contract for reading the turbo and dealer-voice flags and for showing or hiding a settings
 * display.
 */
package com.bralevo.ngm.game.common.table;

public interface ISettings {

    boolean isTurbo();

    boolean isDealerVoiceEnabled();

    void show();

    void hide();

}
