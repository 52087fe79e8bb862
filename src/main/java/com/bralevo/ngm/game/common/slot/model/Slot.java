package com.bralevo.ngm.game.common.slot.model;

/**
 * A cell of the reel grid: x is the reel, y the row. Two slots of the same cell are equal, so a
 * slot made anew finds the entry of another in a map.
 */
public class Slot {

    private final int x;
    private final int y;

    public Slot(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Slot)) {
            return false;
        }
        Slot slot = (Slot) o;
        return x == slot.x && y == slot.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }
}
