// Stand-in for the maker's utilities: comparison helpers.
package com.bralevo.utils;

public final class Cmp {

    private Cmp() {
    }

    /** Negative, zero or positive as a is less than, equal to or greater than b. */
    public static int compareInt(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
