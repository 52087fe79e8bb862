// Stand-in for the maker's utilities: told which property changed.
package com.bralevo.utils.binding.listeners;

public interface InvalidationListener<P> {

    void invalidated(P property);
}
