/*
 * Shows a symbol image over a reel background panel and animates it by scaling from full size down
 * to 0.8 and back, 600 each way. The handler's callbacks fire when the tween starts, when it ends,
 * and when it is stopped. Of the AnimationWidget members, only start(boolean), stop and
 * setAnimationHandler have an effect; the rest do nothing or return fixed values.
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
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.utils.log.Logger;

import java.util.List;

import pythagoras.f.IPoint;
import pythagoras.f.Point;

public class ScaleSymbolAnimation extends PanelWidget implements AnimationWidget{
	/**
	 * Mutable statics shared by all instances, so a change applies to every later start call.
	 */
	public static float NORMAL_SCALE = 1.0f;
	public static float MIN_SCALE = 0.8f;
	public static int HALF_DURATION = 600;
	
	protected WidgetFactory widgetFactory;
	protected ImageWidget scaleImage;
	protected WidgetAnimator animation;
	
	private AnimationHandler handler;
	
	private int x;
	private int y;
	
	public ScaleSymbolAnimation(String slice) {
		this(slice, CommonConsts.Variable.REEL_BACKGROUND);
	}
	
	public ScaleSymbolAnimation(String slice, String bgSlice) {
		widgetFactory = GameContext.get("gameWidgetFactory");

		Slice source = widgetFactory.getSlice(slice);
		Slice backgroundSlice = widgetFactory.getSlice(bgSlice);
		// If the requested background is missing, the default reel background is tried. If that is
		// missing too, the panel takes the symbol's own size.
		if(backgroundSlice == null) {
			Logger.debug("Can't find slice with name \"" + bgSlice + "\". Using default.\"reel_slot_background\"");
			backgroundSlice = widgetFactory.getSlice(CommonConsts.Variable.REEL_BACKGROUND);
		}
		
		// Center of the background, or of the symbol when there is no background: a 200 by 180
		// background gives 100, 90, used as both the image's position and its origin.
		int x = (int) (backgroundSlice != null ? backgroundSlice.width()/2.0f : source.width()/2.0f);
		int y = (int) (backgroundSlice != null ? backgroundSlice.height()/2.0f : source.height()/2.0f);
		
		scaleImage = WidgetFactory.buildImage(source);
		scaleImage.setVisible(true);
		scaleImage.setPosition(x, y);
		scaleImage.setOrigin(x, y);
		scaleImage.setSize((int)source.width(), (int)source.height());

		setPosition(this.x, this.y);
		if (backgroundSlice != null) {
			setSize((int)backgroundSlice.width(), (int)backgroundSlice.height());
			setBGImage(backgroundSlice);
		} else {
			setSize((int)source.width(), (int)source.height());
		}
		
		addChild(scaleImage);
	}
	
	@Override
	public void start(boolean repeat) {
		animation = scaleImage.getAnimator();
		
		IPoint from = new Point(NORMAL_SCALE, NORMAL_SCALE);
		IPoint to = new Point(MIN_SCALE, MIN_SCALE);
		
		animation.addScale(from, to, HALF_DURATION);
		animation.addScale(to, from, HALF_DURATION);

		Runnable endAction = new Runnable(){
			public void run() {
				// The handler field is read when the action runs, so a handler set after start
				// still receives onEnd.
				if (handler != null) {
					handler.onEnd();
				}
			}
		};
		
		animation.addAction(endAction);
		// The same action is also the stop handler, so onEnd fires when stop interrupts the tween
		// as well.
		animation.setStopHandler(endAction);
		
		if (handler != null) {
			handler.onStart();
		}
		if (repeat) {
			animation.repeat();
		} else {
			animation.start();
		}
	}

	@Override
	public void stop() {
		// start must have run first, since it is what sets the animator.
		animation.stop();
	}
	
	public void start(boolean repeat, List<Part> parts) {	}

	public void start(boolean repeat, AnimationDirection direction) {}
	

	@Override
	public void setAnimationHandler(AnimationHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean isAnimating() {
		return false;
	}

	public void setDuration(int duration) {}

	public void setFramesCount(int framesCount) {}

	public void clip(float x, float y, int width, int height) {}

	public void unclip() {}

	public void setInitialClip(int x, int y, int width, int height) {}

	public void setRepeatFrom(Integer framesBeforeStart) {}

	public void setRepeatFromCount(Integer repeatFromCount) {}

	public Boolean isSkipAnimation() {
		return null;
	}

	public void setSkipAnimation(Boolean skipAnimation) {}

}
