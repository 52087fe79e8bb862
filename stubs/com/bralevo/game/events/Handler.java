// Stand-in for the maker's engine: the marker of every event handler.
package com.bralevo.game.events;

public interface Handler {
}
