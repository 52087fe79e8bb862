// Stand-in for the maker's engine: a reel that spins and stops on the game clock and tells its handlers.
package com.bralevo.game.widget.slot.reel;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.SwipeHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackHandler;
import com.bralevo.ui.Direction;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.List;

public interface IReel extends IWidget {

    /** Spins after startDelay ms (AnimationStartEvent then); duration is the least spin time, or a TV reel's change period. */
    void spin(Direction direction, float speed, int startDelay, int duration);

    /** Stops on the sequence index after both delays: ReelRollBackEvent, then AnimationEndEvent. */
    void stop(int stopIndex, int stopDelay, int anticipationDelay);

    /** Stops at once where it is, with AnimationEndEvent, when spinning. */
    void cancel();

    boolean isSpinning();

    void setSequence(List<Integer> sequence);

    List<Integer> getSequence();

    void setIndex(int index);

    void setReelPositionIndex(int reelPositionIndex);

    void setPreviousReelIndex(int previousReelIndex);

    HandlerRegistration addAnimationHandler(AnimationHandler handler);

    HandlerRegistration addReelRollBackHandler(ReelRollBackHandler handler);

    HandlerRegistration addSwipeHandler(SwipeHandler handler);

    HandlerRegistration addClickHandler(ClickHandler handler);

    /** Milliseconds since the last spin call. */
    float getRollTime();

    void hideSymbol(int row);

    void showAllSymbols();
}
