/*
 * Converts between List<Integer> and int[]; null or empty input yields an empty result, never
 * null.
 */
package com.bralevo.ngm.game.common.core.utils;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {

    /**
     * Unboxing each element means a null entry in the list throws NullPointerException.
     */
    public static int[] toArray(List<Integer> list) {
        int[] result;
        if (list == null || list.size() == 0) {
            result = new int[0];
        } else {
            result = new int[list.size()];
            int i = 0;
            for (Integer integer : list) {
                result[i++] = integer;
            }
        }
        return result;
    }

    /**
     * Always returns a new, modifiable ArrayList, even for null input, so callers may add to it.
     */
    public static List<Integer> toList(int[] array) {
        List<Integer> result;
        if (array == null || array.length == 0) {
            result = new ArrayList<>();
        } else {
            result = new ArrayList<>(array.length);
            for (int i : array) {
                result.add(new Integer(i));
            }
        }
        return result;
    }
}
