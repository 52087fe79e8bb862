/*
 * Groups the line win sections: all win lines followed by the single win line toggle, the
 * all-symbols section, and the win panel toggle. Both toggle chains end in one shared finish
 * action, which ends the whole group unless the single line toggle repeats. Each completed toggle
 * cycle is reported to the remote platform messenger. Both handlers are reset on every start, so a
 * new run begins fresh.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.DelayedHandler;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;

public class LineToggle extends CompositeAnimation {
	protected RemotePlatformMessenger messenger;
	protected WinAnimationSection afterLineToggle;
	protected WinAnimationSection afterWinPanel;
	
	protected WinAnimationSection allWinLineAnimation;
	protected WinLineAnimation winLineAnimation;
	protected WinAnimationSection allSymbolsAnimation;
	protected ToggleCycleSection winPanelAnimation;
	
	private DelayedHandler finishHandler = new DelayedHandler(1) {
		@Override
		public void onFinish() {
			if (!winLineAnimation.isRepeat()) {
				finishAnimation();
			}
		}
	};
	
	protected DelayedHandler finishAnimationHandler = new DelayedHandler(1) {
		@Override
		public void onFinish() {
			messenger.animationFinished();
		}
	};
	
	public LineToggle(IWinAnimatorData data) {
		super(data);
		messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
		
		allWinLineAnimation = new AllWinLineAnimation(winData);
		winLineAnimation = new WinLineAnimation(winData);
		allSymbolsAnimation = new AllSymbolsAnimation(winData);
		winPanelAnimation = new WinPanelAnimation(winData);
		
		initChain();
		addHandlers();
	}
	
	/**
	 * Called from the constructor, so an override runs before a subclass's own field initializers.
	 */
	protected void initChain() {
		allWinLineAnimation.next(winLineAnimation).next(new ActionSection(finishHandler));
		winPanelAnimation.next(new ActionSection(finishHandler));
		
		getList().add(allWinLineAnimation);
		getList().add(allSymbolsAnimation);
		getList().add(winPanelAnimation);
	}
	
	protected void addHandlers() {
		winLineAnimation.setToggleCycleCallback(finishAnimationHandler);
		winPanelAnimation.setToggleCycleCallback(finishAnimationHandler);
	}
	
	@Override
	protected void startAnimation() {
		finishHandler.reset();
		finishAnimationHandler.reset();
		super.startAnimation();
	}
}
