// Stand-in for the device the game runs on: a tablet, not an iPhone, at a screen size the host sets.
package com.bralevo.ui.device;

public class Device implements IDevice {

    private Resolution resolution;

    public Device(int width, int height) {
        setResolution(width, height);
    }

    public void setResolution(int width, int height) {
        resolution = new Resolution(width, height);
    }

    @Override
    public boolean isIphone() {
        return false;
    }

    @Override
    public boolean isStandaloneMode() {
        return false;
    }

    @Override
    public boolean supportsMP3() {
        return true;
    }

    @Override
    public boolean isPhone() {
        return false;
    }

    @Override
    public boolean isWindowsPhone() {
        return false;
    }

    @Override
    public boolean isIos() {
        return false;
    }

    @Override
    public Resolution getResolution() {
        return resolution;
    }
}
