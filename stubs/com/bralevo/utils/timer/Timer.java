// Stand-in for the maker's Timer: runs tasks on the game clock, which the host (or a test) advances.
package com.bralevo.utils.timer;

import java.util.ArrayList;
import java.util.List;

public class Timer {

    public interface Handle {
        void cancel();
    }

    private final Timer clock;
    private final List<Task> tasks = new ArrayList<>();
    private long now;
    private long sequence;

    public Timer() {
        clock = this;
    }

    /** A timer of its own that runs on the clock of the given one. */
    public Timer(Timer clock) {
        this.clock = clock.clock;
    }

    public Handle after(int delay, Runnable action) {
        return clock.schedule(delay, 0, action);
    }

    public Handle every(int period, Runnable action) {
        return clock.schedule(period, period, action);
    }

    public Handle atThenEvery(int first, int period, Runnable action) {
        return clock.schedule(first, period, action);
    }

    /** Milliseconds of game time run so far. */
    public long now() {
        return clock.now;
    }

    /** Moves the clock on by the given milliseconds, running each task when its time comes. */
    public void advance(long millis) {
        Timer c = clock;
        long end = c.now + millis;
        Task next;
        while ((next = c.nextDue(end)) != null) {
            c.now = Math.max(c.now, next.time);
            if (next.period > 0) {
                next.time += next.period;
            } else {
                c.tasks.remove(next);
            }
            next.action.run();
        }
        c.now = end;
    }

    private Task nextDue(long end) {
        Task first = null;
        for (Task task : tasks) {
            if (task.time <= end && (first == null || task.time < first.time
                    || (task.time == first.time && task.order < first.order))) {
                first = task;
            }
        }
        return first;
    }

    private Handle schedule(int delay, int period, Runnable action) {
        final Task task = new Task(now + Math.max(0, delay), period, action, sequence++);
        tasks.add(task);
        return new Handle() {
            @Override
            public void cancel() {
                tasks.remove(task);
            }
        };
    }

    private static class Task {
        long time;
        final int period;
        final Runnable action;
        final long order;

        Task(long time, int period, Runnable action, long order) {
            this.time = time;
            this.period = period;
            this.action = action;
            this.order = order;
        }
    }
}
