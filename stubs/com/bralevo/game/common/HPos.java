// Stand-in for the maker's engine: horizontal text alignment.
package com.bralevo.game.common;

public enum HPos {
    LEFT, CENTER, RIGHT
}
