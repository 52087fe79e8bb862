// Stand-in for the maker's engine: a scrolling reel showing rows of its symbol sequence, spun and stopped on the game clock.
package com.bralevo.game.widget.slot.reel;

import com.bralevo.game.animation.events.AnimationEndEvent;
import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.animation.events.AnimationStartEvent;
import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackEvent;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackHandler;
import com.bralevo.ui.Direction;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReelWidget extends PanelWidget implements IReel {

    /** While spinning the reel moves by its speed, in pixels, once every FRAME ms. */
    private static final int FRAME = 16;

    private final ReelConfig config;
    private final Timer timer;
    private final boolean[] hidden;
    private List<Integer> sequence;
    /** The sequence index of the top row. */
    private int index;
    /** Pixels the reel has moved from index towards the next symbol. */
    private float offset;
    private boolean spinning;
    private Direction direction;
    private float speed;
    private long spinTime;
    private long earliestStop;
    private Timer.Handle startHandle;
    private Timer.Handle frameHandle;
    private Timer.Handle stopHandle;

    public ReelWidget(ReelConfig config, Timer timer) {
        this.config = config;
        this.timer = timer;
        sequence = new ArrayList<>(Arrays.asList(config.getSequence()));
        hidden = new boolean[config.getVisibleCount()];
        setSize(config.getSymbolWidth(), config.getSymbolHeight() * config.getVisibleCount());
    }

    /** Starts moving after startDelay; a stop lands no sooner than duration ms after that. */
    @Override
    public void spin(Direction direction, float speed, int startDelay, int duration) {
        cancelHandles();
        spinning = true;
        this.direction = direction;
        this.speed = speed;
        spinTime = timer.now();
        earliestStop = spinTime + Math.max(0, startDelay) + Math.max(0, duration);
        startHandle = timer.after(startDelay, new Runnable() {
            @Override
            public void run() {
                startHandle = null;
                frameHandle = timer.every(FRAME, new Runnable() {
                    @Override
                    public void run() {
                        move();
                    }
                });
                fireEvent(new AnimationStartEvent());
            }
        });
    }

    private void move() {
        offset += speed;
        while (config.getSymbolHeight() > 0 && offset >= config.getSymbolHeight()) {
            offset -= config.getSymbolHeight();
            // Moving down brings the symbol before the top row into view.
            index = wrap(index + (direction == Direction.DOWN ? -1 : 1));
        }
        requestRepaint();
    }

    /** The delays count from the call, or from the end of the spin's least duration when that is later. */
    @Override
    public void stop(final int stopIndex, int stopDelay, int anticipationDelay) {
        if (!spinning) {
            return;
        }
        if (stopHandle != null) {
            stopHandle.cancel();
        }
        long from = Math.max(timer.now(), earliestStop);
        stopHandle = timer.after((int) (from - timer.now()) + stopDelay + anticipationDelay, new Runnable() {
            @Override
            public void run() {
                stopHandle = null;
                index = wrap(stopIndex);
                fireEvent(new ReelRollBackEvent());
                halt();
            }
        });
    }

    @Override
    public void cancel() {
        if (spinning) {
            halt();
        }
    }

    private void halt() {
        spinning = false;
        offset = 0;
        cancelHandles();
        requestRepaint();
        fireEvent(new AnimationEndEvent());
    }

    private void cancelHandles() {
        for (Timer.Handle handle : new Timer.Handle[] {startHandle, frameHandle, stopHandle}) {
            if (handle != null) {
                handle.cancel();
            }
        }
        startHandle = null;
        frameHandle = null;
        stopHandle = null;
    }

    @Override
    public boolean isSpinning() {
        return spinning;
    }

    @Override
    public void setSequence(List<Integer> sequence) {
        this.sequence = new ArrayList<>(sequence);
        requestRepaint();
    }

    @Override
    public List<Integer> getSequence() {
        return sequence;
    }

    /** Puts the top row at the sequence index, wrapped into the sequence. */
    @Override
    public void setIndex(int index) {
        this.index = wrap(index);
        offset = 0;
        requestRepaint();
    }

    /** The sequence index of the top row. */
    public int getIndex() {
        return wrap(index);
    }

    /** The engine's own bookkeeping of the reel's place; nothing here reads it. */
    @Override
    public void setReelPositionIndex(int reelPositionIndex) {
    }

    /** The engine's own bookkeeping of the reel's place; nothing here reads it. */
    @Override
    public void setPreviousReelIndex(int previousReelIndex) {
    }

    @Override
    public HandlerRegistration addAnimationHandler(AnimationHandler handler) {
        return eventBus.addHandler(AnimationHandler.class, handler);
    }

    @Override
    public HandlerRegistration addReelRollBackHandler(ReelRollBackHandler handler) {
        return eventBus.addHandler(ReelRollBackHandler.class, handler);
    }

    @Override
    public float getRollTime() {
        return timer.now() - spinTime;
    }

    @Override
    public void hideSymbol(int row) {
        hidden[row] = true;
        requestRepaint();
    }

    @Override
    public void showAllSymbols() {
        Arrays.fill(hidden, false);
        requestRepaint();
    }

    /** The symbol ids in view, top row first. */
    public List<Integer> getVisibleSymbols() {
        List<Integer> symbols = new ArrayList<>(hidden.length);
        for (int row = 0; row < hidden.length && !sequence.isEmpty(); row++) {
            symbols.add(sequence.get(wrap(index + row)));
        }
        return symbols;
    }

    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);
        Slice[] slices = config.getSlices();
        List<Integer> symbols = getVisibleSymbols();
        for (int row = 0; row < symbols.size(); row++) {
            int symbol = symbols.get(row);
            if (!hidden[row] && symbol >= 0 && symbol < slices.length && slices[symbol] != null) {
                g2d.drawSlice(slices[symbol], config.getSymbolWidth(), config.getSymbolHeight());
            }
        }
    }

    private int wrap(int value) {
        int size = sequence.size();
        return size == 0 ? value : ((value % size) + size) % size;
    }
}
