// Stand-in for the maker's engine: the timing, speeds and directions a set of reels spins with.
package com.bralevo.game.widget.slot.reel;

import com.bralevo.ui.Direction;

import java.util.List;

public interface ReelsSpinConfig {

    float getSpeed(Direction direction);

    /** One direction per reel; a swipe UP turns them all round. */
    List<Direction> getDirections(Direction swipeDirection);

    int getFirstReelDuration();

    int getNextReelStartDelay();

    int getNextReelStopDelay();

    int getAnticipationTime();
}
