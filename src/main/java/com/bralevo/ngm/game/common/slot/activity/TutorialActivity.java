/*
 * Ties the generic tutorial activity base to the plain tutorial view interface, passing the view
 * and the main scene class straight to the base.
 */
package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseTutorialView;

public class TutorialActivity extends BaseTutorialActivity<IBaseTutorialView> {

	public TutorialActivity(IBaseTutorialView modelAndView, Class<? extends Scene<?>> mainActivityClass) {
		super(modelAndView, mainActivityClass);
	}
	
}
