// Stand-in for the maker's engine: a named rectangle of an image; no pixels are loaded.
package com.bralevo.game.widget.common;

import com.bralevo.game.canvas.StubGraphics;
import playn.core.Image;

public class Slice {

    private final String url;
    private final int x;
    private final int y;
    private final float width;
    private final float height;

    private Slice(Builder builder) {
        url = builder.url;
        x = builder.x;
        y = builder.y;
        width = builder.width;
        height = builder.height;
    }

    public String getUrl() {
        return url;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    /** A blank image of the slice's size. */
    public Image getImage() {
        return StubGraphics.blankImage(width, height);
    }

    @Override
    public String toString() {
        return url;
    }

    public static class Builder {
        private final String url;
        private int x;
        private int y;
        private float width;
        private float height;

        public Builder(String url) {
            this.url = url;
        }

        public Builder offset(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder size(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Slice build() {
            return new Slice(this);
        }
    }
}
