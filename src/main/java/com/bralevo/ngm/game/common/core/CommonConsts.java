/*
 * Constants shared by the game code: a fixed status bar height, an enum of object keys, string
 * identifiers for animations, layout variables and text entries, and a Sound enum that maps each
 * constant to a snake_case lookup string. GameConfiguration passes Key.REMOTE_MESSENGER to
 * GameContext to fetch its messenger.
 */
package com.bralevo.ngm.game.common.core;

public class CommonConsts {

    public static final int STATUS_BAR_HEIGHT = 28;

    /**
     * Enum keys handed to GameContext.get, as GameConfiguration does with REMOTE_MESSENGER.
     */
    public enum Key {
        ANALYTICS_ID,
        CORE_ESSENTIALS,
        GAME_ESSENTIALS,
        GAME_STATE,
        ENGINE, 
        ROUND_WIN_PROCESSOR,
        ROUND_PROCESSOR,
        SOUND_RESOLVER,
        REMOTE_MESSENGER,
        CONFIGURATION,
        LINE_GENERATOR,
        REGULATIONS,
        MONEY_FORMAT,
        ANTICIPATION,
        SERVER_TIMEOUT
    }

    public interface Animation {
    	
    	String BIG_WIN_ANIMATION = "big_win_animation";
        String ANTICIPATION = "anticipation";

    }

    public interface Variable {

        String SCREEN_HEIGHT = "height";
        String SCREEN_WIDTH = "width";
        String FULL_SCREEN_HEIGHT = "fs_height";
        
        String MAIN_BACKGROUND = "main_background";
        String REEL_BACKGROUND = "reel_slot_background";
    }

    public interface Text {
        String AUTOPLAY_CONFIRM = "autoplay_confirm";
        String CLEAT_BET_CONFIRM = "clear_bet_confirm";
        String EMPTY_BET = "empty_bet";

        String LIMIT_IS_TOO_LOW_MSG = "limit_is_too_low_msg";
        String LIMIT_EXCEEDED_MSG = "limit_exceeded_msg";
        String MAX_WIN_REACHED = "max_win_reached";
        String BROKEN_GAME = "broken_game";

        String LINE_WIN = "line_win";
        String SCATTERS_WIN = "scatters_win";

        String EMPTY = "empty";
        String MULTIPLIER = "multiplier";
        String NO_SUITABLE_GC = "no_suitable_gc";
        String NO_GC_IN_AUTOPLAY = "no_gc_in_autoplay";
    }
    
    /**
     * Each constant stores a snake_case key that differs from its Java name: MaxBet carries
     * maxbet_button and FiveOAK carries five_oak.
     */
    public enum Sound {
        
        Button("button"),
        SpinButton("spin_button"),
        StartButton("start_button"),
        ManualStop("manual_stop"),
        Anticipation("anticipation"),
        ContinueButton("continue_button"),
        LineButton("line_button"),
        SlideIn("slide_in"),
        SlideOut("slide_out"),
        AutoplayStart("autoplay_start"),
        AutoplayStop("autoplay_stop"),
        PlusButton("plus_button"),
        MinusButton("minus_button"),
        MaxBet("maxbet_button"),
        Tick("tick"),

        LowWin("low_win"),
        MidWin("mid_win"),
        HighWin("high_win"),
        FiveOAK("five_oak"),
        BigWin("big_win"),
        Coins("coins"),

        MarvelButton_1("marvel_button_1"),
        MarvelButton_2("marvel_button_2"),
        MarvelButton_3("marvel_button_3"),
        MarvelLoadingScreen("marvel_loading_screen"),
        MarvelOutro("marvel_outro"),
        MarvelTimer("marvel_timer"),
        MarvelIntro("marvel_intro"),
        
        FeatureSymbol("feature_symbol"),

        Ambient("ambient"),
        Intro("intro"),
        Outro("outro");


        private String key;

        private Sound(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Returns the key, not the constant name, so string concatenation prints maxbet_button for
         * MaxBet. Sound.valueOf still expects the Java name, so use name() when a value must
         * round-trip.
         */
        @Override
        public String toString() {
            return getKey();
        }
    }

}
