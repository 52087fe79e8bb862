// Stand-in for the maker's engine: plays no sound, but keeps which sounds are playing for each sound's length from the jmm, on the game clock.
package com.bralevo.game.media;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AudioManager {

    private final Map<String, Integer> lengths = new HashMap<>();
    private final Map<String, Playing> playing = new LinkedHashMap<>();
    private final Set<String> mutedCategories = new HashSet<>();
    private final List<String> played = new ArrayList<>();
    private boolean muted;

    /** Takes the sound frames and their lengths from the jmm's sound resources. */
    public void setSounds(Map<String, SoundResource> resources) {
        for (SoundResource resource : resources.values()) {
            lengths.putAll(resource.getFrames());
        }
    }

    public void play(String id) {
        start(id, false, null);
    }

    public void playImmediately(String id) {
        start(id, false, null);
    }

    public void playImmediately(String id, FinishedHandler handler) {
        start(id, false, handler);
    }

    /** Plays the sound unless it is already playing. */
    public void playNonStack(String id) {
        if (!playing.containsKey(id)) {
            start(id, false, null);
        }
    }

    public void loop(String id) {
        start(id, true, null);
    }

    public void stop() {
        for (String id : new ArrayList<>(playing.keySet())) {
            stop(id);
        }
    }

    public void stop(String id) {
        Playing sound = playing.remove(id);
        if (sound != null) {
            if (sound.end != null) {
                sound.end.cancel();
            }
            if (sound.handler != null) {
                sound.handler.onStop();
            }
        }
    }

    /** Resumes suspended sounds: the stand-in suspends none, and stop() ends the sounds at once. */
    public void resume() {
    }

    public boolean isPlaying() {
        return !playing.isEmpty();
    }

    /** True while a looped sound plays. */
    public boolean isLooped() {
        for (Playing sound : playing.values()) {
            if (sound.looped) {
                return true;
            }
        }
        return false;
    }

    public void mute(boolean muted) {
        this.muted = muted;
    }

    public void muteCategory(String category, boolean mute) {
        if (mute) {
            mutedCategories.add(category);
        } else {
            mutedCategories.remove(category);
        }
    }

    public Frame getFrame(String id) {
        Integer length = lengths.get(id);
        if (length == null) {
            throw new IllegalArgumentException("No sound frame " + id);
        }
        return new Frame(length);
    }

    /** The ids of the sounds played so far, in order. */
    public List<String> getPlayed() {
        return played;
    }

    private void start(final String id, boolean looped, FinishedHandler handler) {
        stop(id);
        if (!lengths.containsKey(id)) {
            if (handler != null) {
                handler.onStop();
            }
            return;
        }
        played.add(id);
        final Playing sound = new Playing(looped, handler);
        playing.put(id, sound);
        if (!looped) {
            sound.end = GameContext.timer().after(lengths.get(id), new Runnable() {
                @Override
                public void run() {
                    if (playing.get(id) == sound) {
                        sound.end = null;
                        stop(id);
                    }
                }
            });
        }
    }

    /** A sound frame of the jmm. */
    public static class Frame {
        private final int duration;

        Frame(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }
    }

    private static class Playing {
        final boolean looped;
        final FinishedHandler handler;
        Timer.Handle end;

        Playing(boolean looped, FinishedHandler handler) {
            this.looped = looped;
            this.handler = handler;
        }
    }
}
