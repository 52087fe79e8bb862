// Stand-in for the maker's UI utilities: the screen orientation.
package com.bralevo.ui.device;

public enum Orientation {
    LANDSCAPE, PORTRAIT
}
