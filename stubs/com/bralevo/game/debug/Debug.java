// Stand-in for the maker's engine: the debug overlay's session; one instance at a time.
package com.bralevo.game.debug;

public final class Debug {

    private static Debug instance;

    private Debug() {
    }

    public static Debug getInstance() {
        if (instance == null) {
            instance = new Debug();
        }
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    public void init() {
    }
}
