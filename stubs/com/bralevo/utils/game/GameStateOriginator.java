// Stand-in for the maker's utilities: puts a game back into a state saved in the given data.
package com.bralevo.utils.game;

public interface GameStateOriginator<T> {

    void restore(T data);
}
