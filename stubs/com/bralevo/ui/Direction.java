// Stand-in for the maker's UI utilities: a direction on the screen.
package com.bralevo.ui;

public enum Direction {
    UP, DOWN, LEFT, RIGHT
}
