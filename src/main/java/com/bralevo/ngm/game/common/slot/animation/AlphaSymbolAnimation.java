/*
 * A single-image widget that fades a symbol slice out and back in, usable wherever an
 * AnimationWidget is expected. The panel is sized to the slice and holds one image at its origin.
 * start queues an alpha sequence on the image's animator and reports start and end to an optional
 * handler, and most of the other AnimationWidget members do nothing.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.parents.PanelWidget;

import java.util.List;

public class AlphaSymbolAnimation extends PanelWidget implements AnimationWidget {
	
	protected WidgetAnimator animation;
	protected WidgetFactory widgetFactory;
	protected ImageWidget symbolImage;
	
	private AnimationHandler handler;

	/**
	 * slice names a slice looked up in the widget factory registered under gameWidgetFactory; the
	 * panel and the image both take its width and height.
	 */
	public AlphaSymbolAnimation(String slice) {
		super();
		widgetFactory = GameContext.get("gameWidgetFactory");
		
		Slice source = widgetFactory.getSlice(slice);
		symbolImage = WidgetFactory.buildImage(source);
		symbolImage.setVisible(true);
		symbolImage.setPosition(0, 0);
		symbolImage.setSize((int) source.width(), (int) source.height());
		
		setPosition(0, 0);
		setSize((int) source.width(), (int) source.height());
		addChild(symbolImage);
	}

	@Override
	public void start(boolean repeat) {
		// stop uses this field, so start must be called before stop.
		animation = symbolImage.getAnimator();

		// One cycle fades from 1 to 0 over 250, holds for 400, fades back over 250 and holds for
		// 800, which is 1700 in the animator's time unit.
		animation.addAlpha(1, 0, 250);
		animation.addDelay(400);
		animation.addAlpha(0, 1, 250);
		animation.addDelay(800);

		Runnable endAction = new Runnable() {

			@Override
			public void run() {
				if (handler != null) {
					handler.onEnd();
				}
			}
		};

		// The same action ends the queued sequence and serves as the stop handler, so the
		// handler's onEnd fires both when a cycle ends and when the animation is stopped.
		animation.addAction(endAction);
		animation.setStopHandler(endAction);
		if (handler != null) {
			handler.onStart();
		}
		// With repeat the queued cycle loops; otherwise it plays once.
		if (repeat) {
			animation.repeat();
		} else {
			animation.start();
		}
	}
	
	@Override
	public void stop() {
		animation.stop();
	}

	@Override
	public void setAnimationHandler(AnimationHandler handler) {
		this.handler = handler;
	}

	/**
	 * Clipping, duration, frame and repeat settings have no effect here; isAnimating always
	 * reports false and isSkipAnimation returns null.
	 */
	public void clip(float x, float y, int width, int height) {}
	@Override
	public boolean isAnimating() {return false;}
	public void setDuration(int duration) {}
	public void setFramesCount(int framesCount) {}
	public void start(boolean repeat, List<Part> parts) {}
	public void start(boolean repeat, AnimationDirection direction) {}
	public void unclip() {}
	public void setInitialClip(int x, int y, int width, int height) {}
	public void setRepeatFrom(Integer repeatFrom) {}
	public void setRepeatFromCount(Integer repeatFromCount) {}
	public Boolean isSkipAnimation() {return null;}
	public void setSkipAnimation(Boolean skipAnimation) {}

}
