/*
 * Declares a pair of operations: parse loads state from a string and write produces one.
 */
package com.bralevo.ngm.game.common.core.utils;

public interface Serializer {
    void parse(String string);
    String write();
}
