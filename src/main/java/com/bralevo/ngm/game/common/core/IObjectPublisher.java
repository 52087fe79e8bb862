/*
 * String-keyed object store with set and get, plus getFromParent, which takes the same kind of
 * key.
 */
package com.bralevo.ngm.game.common.core;

public interface IObjectPublisher {

    void set(String key, Object object);
    Object get(String key);
    Object getFromParent(String key);
}
