// Stand-in for the maker's UI utilities: what the game may ask about the device it runs on.
package com.bralevo.ui.device;

public interface IDevice {

    boolean isIphone();

    /** Whether the game runs as a home-screen app rather than in a browser. */
    boolean isStandaloneMode();

    boolean supportsMP3();

    boolean isPhone();

    boolean isWindowsPhone();

    boolean isIos();

    Resolution getResolution();
}
