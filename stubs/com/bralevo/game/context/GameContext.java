// Stand-in for the maker's engine: the static registry of the running game (services, clock, named objects).
package com.bralevo.game.context;

import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.animation.Animator;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.events.manager.EventsManager;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.services.ServiceProvider;
import com.bralevo.game.web.WebViewFactory;
import com.bralevo.ui.device.IDevice;
import com.bralevo.ui.device.Orientation;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.storage.Storage;
import com.bralevo.utils.timer.Timer;

import java.util.HashMap;
import java.util.Map;

public final class GameContext {

    private static Map<Object, Object> values;
    private static EventBus eventBus;
    private static Timer timer;
    private static AudioManager audio;
    private static Animator animator;
    private static Storage storage;
    private static LoadingScreen loadingScreen;
    private static EventsManager events;
    private static ServiceProvider services;
    private static WebViewFactory webViewFactory;
    private static IDevice device;
    private static boolean paused;

    private GameContext() {
    }

    /** Registers a fresh context for a game running on the given device; what was there before is dropped. */
    public static void register(IDevice gameDevice) {
        values = new HashMap<>();
        eventBus = new SimpleEventBus();
        timer = new Timer();
        audio = new AudioManager();
        animator = new Animator();
        storage = new Storage();
        loadingScreen = new LoadingScreen();
        events = new EventsManager();
        services = new ServiceProvider();
        webViewFactory = new WebViewFactory();
        device = gameDevice;
        paused = false;
    }

    public static boolean isRegistered() {
        return values != null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object key) {
        return (T) values.get(key);
    }

    public static void set(Object key, Object value) {
        values.put(key, value);
    }

    public static EventBus eventBus() {
        return eventBus;
    }

    public static Timer timer() {
        return timer;
    }

    public static Timer createTimer() {
        return new Timer(timer);
    }

    /** Runs the game for the given milliseconds of game time; a paused game stands still. */
    public static void advance(long millis) {
        if (!paused) {
            timer.advance(millis);
        }
    }

    public static AudioManager audio() {
        return audio;
    }

    public static AudioManager media() {
        return audio;
    }

    public static Animator animator() {
        return animator;
    }

    public static Storage storage() {
        return storage;
    }

    public static LoadingScreen loadingScreen() {
        return loadingScreen;
    }

    public static EventsManager events() {
        return events;
    }

    public static ServiceProvider services() {
        return services;
    }

    public static WebViewFactory webViewFactory() {
        return webViewFactory;
    }

    public static IDevice device() {
        return device;
    }

    public static Resolution resolution() {
        return device.getResolution();
    }

    public static Orientation orientation() {
        Resolution resolution = device.getResolution();
        return resolution.getWidth() >= resolution.getHeight() ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    public static boolean isPaused() {
        return paused;
    }
}
