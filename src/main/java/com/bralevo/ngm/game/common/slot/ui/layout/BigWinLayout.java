package com.bralevo.ngm.game.common.slot.ui.layout;

import com.bralevo.ngm.game.common.core.ui.ILayoutManager;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;

public class BigWinLayout implements ILayoutManager {

	private IBaseMainView view;

	public BigWinLayout(IBaseMainView view) {
		this.view = view;
	}

	@Override
	public void resizeScreen(int newWidth, int newHeight){

		// re-align big win x to center
		int bigWinX = (view.bigWinMsg().getParent().width() - view.bigWinMsg().width()) / 2 + view.bigWinMsg().originX();
		// re-align five of a kind x to center
		int fiveOAK_X = (view.fiveOAKMsg().getParent().width() - view.fiveOAKMsg().width()) / 2 + view.fiveOAKMsg().originX();

		// align y to top
		int bigWinY = view.bigWinMsg().y()
				- (view.bigWinMsg().getAbsolutePosition().y() - view.fiveOAKMsg().getAbsolutePosition().y()
						- view.bigWinMsg().originY());
		view.bigWinMsg().setPosition(bigWinX, bigWinY);
		// "five of a kind" keeps its y
		view.fiveOAKMsg().setPosition(fiveOAK_X, view.fiveOAKMsg().y());
	}

}
