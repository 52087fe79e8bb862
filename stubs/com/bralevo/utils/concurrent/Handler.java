// Stand-in for the maker's utilities: receives one value.
package com.bralevo.utils.concurrent;

public interface Handler<T> {

    void handle(T value);
}
