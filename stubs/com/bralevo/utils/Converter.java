// Stand-in for the maker's utilities: turns one value into another.
package com.bralevo.utils;

public interface Converter<F, T> {

    T convert(F from);
}
