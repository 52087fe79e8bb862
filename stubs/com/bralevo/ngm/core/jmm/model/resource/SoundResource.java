// Stand-in for the maker's jmm sound resource: its sound frames, each with its length in ms.
package com.bralevo.ngm.core.jmm.model.resource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class SoundResource {

    private final Map<String, Integer> frames;

    public SoundResource(Map<String, Integer> frames) {
        this.frames = Collections.unmodifiableMap(new LinkedHashMap<>(frames));
    }

    /**
     * Frame id to its length in ms.
     */
    public Map<String, Integer> getFrames() {
        return frames;
    }
}
