// Stand-in for the maker's jmm sprite animation: a frame count and a duration in ms.
package com.bralevo.ngm.core.jmm.model.scene;

public class SpriteAnimation extends UIObject {

    private final int framesCount;
    private final int duration;

    public SpriteAnimation(UIObject baseProperties, int framesCount, int duration) {
        super(baseProperties);
        this.framesCount = framesCount;
        this.duration = duration;
    }

    public int getFramesCount() {
        return framesCount;
    }

    /**
     * Duration of one run through all frames, in ms.
     */
    public int getDuration() {
        return duration;
    }
}
