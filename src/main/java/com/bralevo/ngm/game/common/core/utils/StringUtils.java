/*
 * Builds random strings of a requested length from digits and upper- and lower-case Latin letters,
 * drawing from one shared java.util.Random.
 */
package com.bralevo.ngm.game.common.core.utils;

import java.util.Random;

public class StringUtils {

    private static final String ABC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private static Random random = new Random();

    public static String getRandomString(int size){
        // A size below one yields null, not an empty string.
        if(size < 1){
            return null;
        }

        char[] buf = new char[size];
        for (int idx = 0; idx < buf.length; ++idx) {
            buf[idx] = ABC.charAt(random.nextInt(ABC.length()));
        }
        return new String(buf);

    }
}
