// Stand-in for the maker's jmm position: an x, y point.
package com.bralevo.ngm.core.jmm.model.common;

public class Position {

    public static final Position ZERO = new Position(0, 0);

    private final int x;
    private final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
