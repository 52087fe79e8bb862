// Stand-in for the maker's engine: told when a sound stops.
package com.bralevo.game.media.events;

public interface FinishedHandler {

    void onStop();
}
