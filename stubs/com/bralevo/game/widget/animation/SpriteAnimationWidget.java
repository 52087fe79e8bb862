// Stand-in for the maker's engine: a sprite animation from the jmm; it plays its frames over its duration on the game clock.
package com.bralevo.game.widget.animation;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.utils.timer.Timer;

public class SpriteAnimationWidget extends Widget implements AnimationWidget {

    private final int framesCount;
    private final int duration;
    private AnimationHandler handler;
    private Timer.Handle playing;
    private int frame;

    public SpriteAnimationWidget(String id, int framesCount, int duration) {
        setId(id);
        this.framesCount = Math.max(1, framesCount);
        this.duration = duration;
    }

    /** Its frames are at hand: the stand-in holds no images to wait for. */
    public boolean isReady() {
        return true;
    }

    @Override
    public void start(final boolean repeat) {
        stopPlaying();
        frame = 0;
        if (handler != null) {
            handler.onStart();
        }
        int frameTime = Math.max(1, duration / framesCount);
        playing = GameContext.timer().every(frameTime, new Runnable() {
            @Override
            public void run() {
                frame++;
                if (frame >= framesCount) {
                    if (repeat) {
                        frame = 0;
                    } else {
                        stop();
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        if (stopPlaying() && handler != null) {
            handler.onEnd();
        }
    }

    private boolean stopPlaying() {
        if (playing == null) {
            return false;
        }
        playing.cancel();
        playing = null;
        return true;
    }

    @Override
    public void setAnimationHandler(AnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean isAnimating() {
        return playing != null;
    }

}
