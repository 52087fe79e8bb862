/*
 * Reads the "sound" section of the game config once, in the constructor, into tables of win, spin,
 * reel-stop and per-symbol sounds. On each spin, calcReelStopSounds uses the display and the
 * anticipation state to rebuild currentReelStopSounds with one entry per reel. getReelStopSound
 * then reads from that list, so it returns last spin's sounds, or null, until calcReelStopSounds
 * has run for the new result. Spin sounds rotate through a shared counter, and win sounds are
 * picked by a 1-based range. A missing section leaves its table null, and the matching getters
 * then return null.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.model.SymbolAnticipationConfig;
import com.bralevo.ngm.game.common.slot.model.SymbolSound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundResolver implements ISoundResolver {
    /**
     * Keyed by symbol payout id, and key -1 holds the generic fallback sound. The map stays null
     * when "reels_stop_sounds" is absent, and calcReelStopSounds then does nothing.
     */
    protected Map<Integer, ReelStopSound> reelStopSounds;
    /**
     * Raised on every getReelsSpinSound call and taken modulo the list size, so the spin sounds
     * cycle.
     */
    protected int spinSoundCounter;
    protected List<String> spinSounds;
    protected Map<Integer, SymbolSound> symbolSounds;
    protected List<String> winSounds;
    /**
     * Indexed by reel and rebuilt by calcReelStopSounds; a null entry means no stop sound for that
     * reel.
     */
    protected List<String> currentReelStopSounds;

    public SoundResolver(JsonObject gameConfig) {
        parseConfig(gameConfig);
        currentReelStopSounds = new ArrayList<>();
    }

    /**
     * Walks reels left to right and rows top to bottom. counters keeps, for each mapped symbol,
     * its running count over every cell seen so far, including cells whose sound is not eligible.
     * A symbol sound is considered only on reels where anticipation has stopped, or where symbol
     * sounds are allowed. Each reel ends with exactly one entry, a symbol sound, the generic sound
     * or null, and the code relies on the list size equalling reelIndex at the start of each reel.
     */
    @Override
    public void calcReelStopSounds(IDisplay display, IAnticipation anticipation) {
        if (reelStopSounds != null) {
            currentReelStopSounds.clear();
            Map<Integer, Integer> counters = new HashMap<>();
            for (int reelIndex = 0; reelIndex < display.getWidth(); reelIndex++) {

                Integer prevSymbol = null;

                //True if symbol sound is allowed
                boolean symbolSoundAllowed = false;
                // Symbol sounds are allowed only when no spin sound is configured and this reel is
                // not under anticipation.
                if(!isReelsSpinSoundAvailable() && !anticipation.getReelsAnticipation()[reelIndex]) {
                    symbolSoundAllowed = true;
                }

                for (int symbolIndex = 0; symbolIndex < display.getHeight(); symbolIndex++) {
                    final Integer symbolId = display.getSymbolPayoutId(reelIndex, symbolIndex);
                    final ReelStopSound mapping = reelStopSounds.get(symbolId);
                    if (mapping != null) {
                        Integer symbolCounter = counters.get(symbolId);
                        int counter = symbolCounter != null ? symbolCounter : 0;
                        counter++;
                        counters.put(symbolId, counter);
                        // prefer the lowest symbol id on the reel
                        if (anticipation.isAnticipationStopped(reelIndex) || symbolSoundAllowed) {
                            // prevSymbol holds the lowest mapped id seen so far on this reel, so
                            // only a lower id can overwrite a sound already chosen for it.
                            if (prevSymbol == null || symbolId < prevSymbol) {
                                prevSymbol = symbolId;
                                SymbolAnticipationConfig symbolConfig = null;
                                for (SymbolAnticipationConfig config : anticipation.getConfig()) {
                                    if (symbolId == config.getSymbolId()) {
                                        symbolConfig = config;
                                        break;
                                    }
                                }
                                if (symbolConfig != null
                                        && symbolConfig.getReels().contains(reelIndex)) {
                                    // Counts the configured reels from this one to the end in
                                    // config order, this one included; e.g. reels [0,2,4] with
                                    // reelIndex 2 gives 3 - 1 = 2.
                                    int reelsRemained = symbolConfig.getReels().size()
                                            - symbolConfig.getReels().indexOf(reelIndex);
                                    // A sound plays only while a win is still reachable. With
                                    // winCount 3 and reels [0,2,4] at reel 2: counter 1 gives 2 <
                                    // 2, so no sound, while counter 2 gives 1 < 2, so a sound
                                    // plays.
                                    if (symbolConfig.getWinCount() - counter < reelsRemained) {
                                        // Reaching winCount gives the win sound; otherwise the
                                        // sound index is counter - 1, so counter 2 picks
                                        // sounds[1].
                                        String sound = symbolConfig.getWinCount() == counter ? mapping.getWinSound() : mapping.getSoundId(counter - 1);
                                        // The first sound on this reel is appended; a lower id
                                        // found later on the same reel overwrites that slot.
                                        if (reelIndex < currentReelStopSounds.size()) {
                                            currentReelStopSounds.set(reelIndex, sound);
                                        } else {
                                            currentReelStopSounds.add(sound);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // No symbol sound was stored for this reel, so the generic mapping, looked up by
                // reel index, is appended, or null. This keeps the list at one entry per reel.
                if(currentReelStopSounds.size() == reelIndex) {
                    String sound = null;
                    if(symbolSoundAllowed) {
                        final ReelStopSound genericSoundMapping = reelStopSounds.get(-1);
                        if (genericSoundMapping != null) {
                            sound = genericSoundMapping.getSoundId(reelIndex);
                        }
                    }
                    currentReelStopSounds.add(sound);
                }

            }
        }

    }

    /**
     * Returns null for negative indexes, for indexes past the list, and before any
     * calcReelStopSounds call.
     */
    @Override
    public String getReelStopSound(int reelIndex) {
        return (reelIndex >= 0) && (reelIndex < currentReelStopSounds.size()) ?
                currentReelStopSounds.get(reelIndex) : null;
    }

    /**
     * winRange is 1-based and values above the list size clamp to the last sound; e.g. 3 sounds
     * and winRange 5 give winSounds[2]. winRange 0 returns null.
     */
    @Override
    public String getWinSound(int winRange) {
        String sound = null;
        if (winSounds != null && winSounds.size() != 0 && winRange != 0) {
            int index = winRange > winSounds.size() ? winSounds.size() : winRange;
            sound = winSounds.get(index - 1);
        }
        return sound;
    }

    @Override
    public SymbolSound getSymbolSound(int symbolId) {
        return symbolSounds == null ? null : symbolSounds.get(symbolId);
    }

    /**
     * Each section is parsed on its own. A null config or a missing "sound" object leaves every
     * table null.
     */
    protected void parseConfig(JsonObject gameConfig) {
        if (gameConfig != null) {
            JsonObject soundConfig = gameConfig.getObject("sound");
            if (soundConfig != null) {
                parseWinSounds(soundConfig);
                parseReelsSpinSounds(soundConfig);
                parseReelStopSounds(soundConfig);
                parseSymbolSounds(soundConfig);
            }
        }
    }

    /**
     * An absent key leaves winSounds unchanged; when the key is present, a new list is built in
     * array order.
     */
    protected void parseWinSounds(JsonObject config) {
        JsonArray confWinSounds = config.getArray(Key.WIN_SOUNDS);
        if (confWinSounds != null) {
            winSounds = new ArrayList<>();
            for (int i = 0; i < confWinSounds.length(); i++) {
                winSounds.add(confWinSounds.getString(i));
            }
        }
    }

    protected void parseReelsSpinSounds(JsonObject config) {
        JsonArray confSpinSounds = config.getArray(Key.REELS_SPIN_SOUNDS);
        if (confSpinSounds != null) {
            spinSounds = new ArrayList<>();
            for (int i = 0; i < confSpinSounds.length(); i++) {
                spinSounds.add(confSpinSounds.getString(i));
            }
        }
    }

    /**
     * Each entry needs "symbol" and "sound", or a RuntimeException is thrown. "sound" may be a
     * single string or an array, and "win_sound" is optional. A repeated symbol id replaces the
     * earlier entry.
     */
    protected void parseReelStopSounds(JsonObject config) {
        JsonArray reelStopSoundsArr = config.getArray(Key.REELS_STOP_SOUNDS);
        if (reelStopSoundsArr != null) {
            reelStopSounds = new HashMap<>();
            for (int i = 0; i < reelStopSoundsArr.length(); i++) {
                JsonObject stopSoundJson = reelStopSoundsArr.getObject(i);
                Integer id = stopSoundJson.getInt(Key.SYMBOL_ID);
                if (id == null) {
                    throw new RuntimeException("Cannot parse \"reels_stop_sounds\" section, \"symbol\" " +
                            "cannot be null");
                }
                String winSound = stopSoundJson.getString(Key.WIN_SOUND);
                List<String> sounds = new ArrayList<>();
                if (stopSoundJson.containsKey(Key.SOUND)) {
                    if (stopSoundJson.isArray(Key.SOUND)) {
                        JsonArray soundsJson = stopSoundJson.getArray(Key.SOUND);
                        for (int j = 0; j < soundsJson.length(); j++) {
                            sounds.add(soundsJson.getString(j));
                        }
                    } else {
                        sounds.add(stopSoundJson.getString(Key.SOUND));
                    }
                    reelStopSounds.put(id, new ReelStopSound(sounds, winSound));
                } else {
                    throw new RuntimeException("Cannot parse \"reels_stop_sounds\" section, \"sound\" " +
                            "is not specified");
                }
            }
        }
    }

    /**
     * Only "symbol" is required; the three sound names are read with getString whether or not they
     * are present. A repeated id replaces the earlier entry.
     */
    protected void parseSymbolSounds(JsonObject config) {
        JsonArray symbolSoundsArr = config.getArray(Key.SYMBOL_SOUNDS);
        if (symbolSoundsArr != null) {
            symbolSounds = new HashMap<>();
            for (int i = 0; i < symbolSoundsArr.length(); i++) {
                JsonObject specSoundJson = symbolSoundsArr.getObject(i);
                Integer id = specSoundJson.getInt(Key.SYMBOL_ID);
                if (id == null) {
                    throw new RuntimeException("Cannot parse \"symbol_sounds\" section, \"symbol\" " +
                            "cannot be null");
                }
                String specSound = specSoundJson.getString(Key.SPEC_SOUND);
                String featureSound = specSoundJson.getString(Key.FEATURE_SOUND);
                String loopSound = specSoundJson.getString(Key.LOOP_SOUND);
                symbolSounds.put(id, new SymbolSound(id, specSound, featureSound, loopSound));
            }
        }
    }


    /**
     * @see com.bralevo.ngm.game.common.slot.utils.ISoundResolver#getReelsSpinSound()
     */
    @Override
    public String getReelsSpinSound(){
        // Round robin over the configured list: with 3 sounds, successive calls return indexes 0,
        // 1, 2, 0 and so on.
        return isReelsSpinSoundAvailable() ? spinSounds.get(spinSoundCounter++ % spinSounds.size()): null;
    }

    /**
     * @see ISoundResolver#isReelsSpinSoundAvailable()
     */
    @Override
    public boolean isReelsSpinSoundAvailable(){
        return spinSounds != null && !spinSounds.isEmpty();
    }

    /**
     * Both getters read sounds.get(0) or the last element, so they need at least one sound in the
     * list.
     */
    protected static class ReelStopSound {

        private List<String> sounds;
        private String winSound;

        public ReelStopSound(List<String> sounds, String winSound) {
            this.sounds = sounds;
            this.winSound = winSound;
        }

        /**
         * A one-element list always returns that element, and an index past the end falls back to
         * the first sound, not the last; e.g. [a,b,c] with i 5 gives a.
         */
        public String getSoundId(int i) {
            return sounds.size() > 1 && i < sounds.size() ? sounds.get(i) : sounds.get(0);
        }

        /**
         * Without a configured win sound, the last regular sound is used.
         */
        public String getWinSound() {
            return winSound != null ? winSound : sounds.get(sounds.size() - 1);
        }

    }

    /**
     * JSON key names for the "sound" section; SOUND_ID and SOUND hold the same key.
     */
    public class Key {

        public static final String REELS_SPIN_SOUNDS = "reels_spin_sounds";
        public static final String REELS_STOP_SOUNDS = "reels_stop_sounds";
        public static final String SYMBOL_SOUNDS = "symbol_sounds";
        public static final String WIN_SOUNDS = "win_sounds";
        public static final String SPEC_SOUND = "spec_sound";
        public static final String FEATURE_SOUND = "feature_sound";
        public static final String LOOP_SOUND = "loop_sound";
        public static final String SYMBOL_ID = "symbol";
        public static final String WIN_SOUND = "win_sound";
        public static final String SOUND_ID = "sound";
        public static final String SOUND = "sound";

    }
}
