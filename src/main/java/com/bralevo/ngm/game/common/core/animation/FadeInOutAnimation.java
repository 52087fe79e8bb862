/*
 * Builds and immediately starts single-widget fade animations. fadeIn raises a widget's alpha to
 * full, while fadeOut holds the widget at full opacity for a delay and then fades it away. Timing
 * and the starting alpha are fixed per instance, using either the defaults or values checked by
 * the constructor. Each method returns its started animator so the caller can stop it.
 */
package com.bralevo.ngm.game.common.core.animation;

import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.utils.log.Logger;

public class FadeInOutAnimation {

    private float startFadeInAlpha = 0f;
    private int fadeInDuration = 1250;


    private int fadeOutDelay = 2000;
    private int fadeOutDuration = 1250;

    public FadeInOutAnimation() {
    }

    /**
     * Each argument is checked on its own, and a null or out-of-range value keeps its default and
     * logs a warning. For example, passing null for fadeInDuration alone keeps 1250 while the
     * other values still change.
     */
    public FadeInOutAnimation(Float startFadeInAlpha, Integer fadeInDuration, Integer fadeOutDelay, Integer fadeOutDuration) {
        if (startFadeInAlpha != null && startFadeInAlpha >= 0f && startFadeInAlpha <= 1f) {
            this.startFadeInAlpha = startFadeInAlpha;
        } else {
            Logger.warn("[FadeInOutAnimation] startFadeInAlpha is null or invalid, use default value");
        }
        if (fadeInDuration != null && fadeInDuration >= 0) {
            this.fadeInDuration = fadeInDuration;
        } else {
            Logger.warn("[FadeInOutAnimation] fadeInDuration is null or invalid, use default value");
        }
        if (fadeOutDelay != null && fadeOutDelay >= 0) {
            this.fadeOutDelay = fadeOutDelay;
        } else {
            Logger.warn("[FadeInOutAnimation] fadeOutDelay is null or invalid, use default value");
        }
        if (fadeOutDuration != null && fadeOutDuration >= 0) {
            this.fadeOutDuration = fadeOutDuration;
        } else {
            Logger.warn("[FadeInOutAnimation] fadeOutDuration is null or invalid, use default value");
        }
    }

    public WidgetAnimator fadeOut(final IWidget widget) {
        WidgetAnimator animation = new WidgetAnimator(widget);
        animation.addAction(new Runnable() {

            @Override
            public void run() {
                widget.setVisible(true);
                widget.setAlpha(1f);
            }
        });
        // With the defaults the widget waits 2000 and then fades for 1250, so it is hidden 3250
        // after start.
        animation.addDelay(fadeOutDelay);
        animation.addAlpha(1, 0, fadeOutDuration);
        animation.addAction(new Runnable() {

            @Override
            public void run() {
            	// Alpha goes back to 1 once the widget is hidden, so it is not left transparent
            	// for its next use; the stop handler below does the same.
            	widget.setVisible(false);
                widget.setAlpha(1f);
            }
        });
        animation.setStopHandler(new Runnable() {
            @Override
            public void run() {
            	widget.setVisible(false);
            	widget.setAlpha(1f);
            }
        });
        animation.start();
        return animation;
    }

    public WidgetAnimator fadeIn(final IWidget widget) {
        WidgetAnimator animation = new WidgetAnimator(widget);
        animation.addAction(new Runnable() {

            @Override
            public void run() {
                // Alpha is set before the widget becomes visible, so the widget does not first
                // appear at full opacity before the fade starts.
                widget.setAlpha(startFadeInAlpha);
                widget.setVisible(true);
            }
        });
        animation.addAlpha(startFadeInAlpha, 1, fadeInDuration);
        animation.setStopHandler(new Runnable() {
            @Override
            public void run() {
            	widget.setAlpha(1f);
            }
        });
        animation.start();
        
        return animation;
    }
}
