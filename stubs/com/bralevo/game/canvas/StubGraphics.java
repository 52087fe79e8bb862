// Stand-in for the maker's engine: installs PlayN's StubPlatform on the game clock, with a graphics that records drawing and makes no pixels.
package com.bralevo.game.canvas;

import com.bralevo.game.context.GameContext;
import playn.core.CanvasImage;
import playn.core.Graphics;
import playn.core.Image;
import playn.core.PlayN;
import playn.core.StubPlatform;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StubGraphics {

    private StubGraphics() {
    }

    /** Sets PlayN's platform: time is game time, invokeLater runs on the game clock, images are blank. */
    public static void install() {
        // Only createImage is answered; every other Graphics method throws
        // UnsupportedOperationException, unlike PlayN, whose platform graphics implement them.
        final Graphics graphics = proxy(Graphics.class, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("createImage")) {
                    return canvasImage((Float) args[0], (Float) args[1]);
                }
                throw new UnsupportedOperationException(method.getName());
            }
        });
        PlayN.setPlatform(new StubPlatform() {
            @Override
            public double time() {
                // Time comes from the game timer, not from the wall clock as in PlayN.
                return GameContext.timer().now();
            }

            @Override
            public void invokeLater(Runnable runnable) {
                GameContext.timer().after(0, runnable);
            }

            @Override
            public Graphics graphics() {
                return graphics;
            }
        });
    }

    /** A blank image of the given size. */
    public static Image blankImage(float width, float height) {
        return canvasImage(width, height);
    }

    private static CanvasImage canvasImage(final float width, final float height) {
        final List<String> drawn = new ArrayList<>();
        // The canvas only records the names and arguments of its calls and paints no pixels,
        // unlike PlayN's canvas.
        final Object canvas = proxy(playn.core.Canvas.class, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("toString")) {
                    return drawn.toString();
                }
                drawn.add(method.getName() + (args == null ? "[]" : Arrays.deepToString(args)));
                return method.getReturnType().isInstance(proxy) ? proxy : null;
            }
        });
        return proxy(CanvasImage.class, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                switch (method.getName()) {
                    case "width":
                        return width;
                    case "height":
                        return height;
                    case "canvas":
                        return canvas;
                    case "isReady":
                        return true;
                    case "toString":
                        return "image " + width + "x" + height + " " + drawn;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(StubGraphics.class.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
