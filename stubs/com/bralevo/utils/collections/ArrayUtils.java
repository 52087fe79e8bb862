// Stand-in for the maker's utilities: array and list conversions.
package com.bralevo.utils.collections;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** A new list the caller may change; a null array gives an empty list. */
    public static List<Integer> toList(int[] array) {
        List<Integer> result = new ArrayList<>();
        if (array != null) {
            for (int value : array) {
                result.add(value);
            }
        }
        return result;
    }
}
