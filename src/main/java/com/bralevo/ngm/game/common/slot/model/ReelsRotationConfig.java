/*
 * Timing, speed and per-reel direction settings for reel spins. The one-argument constructor fills
 * fixed defaults and points every reel DOWN, while the full constructor takes all values as given.
 * getSpeed picks a speed by direction, and getDirections(swipe) flips every reel's direction when
 * the swipe is UP.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.game.widget.slot.reel.ReelsSpinConfig;
import com.bralevo.ui.Direction;

import java.util.LinkedList;
import java.util.List;

public class ReelsRotationConfig implements ReelsSpinConfig {

    public enum ReelConfig {
        DEFAULT, RESPIN, GENERIC
    }

    private int firstReelDuration;
    private int nextReelStartDelay;
    private int nextReelStopDelay;
    private int anticipationTime;
    private int downMoveSpeed;
    private int upMoveSpeed;

    private List<Direction> directions;

    /**
     * reelsCount 5 gives five DOWN entries; 0 or a negative count gives an empty list.
     */
    public ReelsRotationConfig(int reelsCount) {
        this.firstReelDuration = 500;
        this.nextReelStartDelay = 0;
        this.nextReelStopDelay = 500;
        this.anticipationTime = 2000;
        this.downMoveSpeed = 20;
        this.upMoveSpeed = 20;

        this.directions = new LinkedList<>();
        for (int reel = 0; reel < reelsCount; reel++) {
            directions.add(Direction.DOWN);
        }
    }

    public ReelsRotationConfig(int firstReelDuration, int nextReelStartDelay, int nextReelStopDelay, int anticipationTime, int downMoveSpeed, int upMoveSpeed, List<Direction> directions) {
        this.firstReelDuration = firstReelDuration;
        this.nextReelStartDelay = nextReelStartDelay;
        this.nextReelStopDelay = nextReelStopDelay;
        this.anticipationTime = anticipationTime;
        this.downMoveSpeed = downMoveSpeed;
        this.upMoveSpeed = upMoveSpeed;
        // Kept as the caller's list, not copied.
        this.directions = directions;
    }

    public float getSpeed(Direction direction) {
        // DOWN returns downMoveSpeed; UP, null or any other value returns upMoveSpeed.
        return (direction == Direction.DOWN ? downMoveSpeed : upMoveSpeed);
    }

    public List<Direction> getDirections() {
        return directions;
    }

    /**
     * For an UP swipe this builds a new list that maps DOWN to UP and everything else to DOWN, so
     * [DOWN, DOWN, UP] becomes [UP, UP, DOWN]. Any other swipe returns the stored list itself, so
     * changes made to it alter this config.
     */
    public List<Direction> getDirections(Direction swipeDirection) {
        List<Direction> list;
        if (swipeDirection == Direction.UP) {
            list = new LinkedList<>();
            for (Direction direction : getDirections()) {
                list.add((direction == Direction.DOWN) ? Direction.UP : Direction.DOWN);
            }
        } else {
            list = getDirections();
        }

        return list;
    }

    public int getFirstReelDuration() {
        return firstReelDuration;
    }

    public int getNextReelStartDelay() {
        return nextReelStartDelay;
    }

    public int getNextReelStopDelay() {
        return nextReelStopDelay;
    }

    public int getAnticipationTime() {
        return anticipationTime;
    }
}
