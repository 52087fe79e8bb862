package com.bralevo.ngm.game.common.table;

/**
 * Sound identifiers whose id is the lowercase constant name unless one is passed in; toString
 * returns that id, so CHIP_ON_TABLE prints chip_on_table.
 */
public enum Sound {

    BUTTON_SOUND,
    SELECT_CHIP,
    CHIP_DRAGGING,
    CHIP_ON_TABLE,
    CHIP_ON_CHIP,

    MINUS_BUTTON,
    PLUS_BUTTON;

    private String id;

    Sound() {
        this(null);
    }

    Sound(String id) {
        this.id = id;
    }

    public String getId() {
        return id != null ? id : name().toLowerCase();
    }

    @Override
    public String toString() {
        return getId();
    }
}
