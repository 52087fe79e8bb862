/*
 * Win animator data for displays where each reel holds a single symbol. The slot height is
 * therefore the first reel's full height, and win borders are drawn around a whole cell.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.game.widget.slot.winlines.WinRect;
import com.bralevo.ngm.game.common.slot.ui.controller.IBottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.controller.IReelsController;
import com.bralevo.ngm.game.common.slot.ui.controller.ISideButtonsController;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;

import pythagoras.i.IPoint;

public class TVWinAnimatorData extends WinAnimatorData {

    public TVWinAnimatorData(IBaseMainView view,
                             IBottomPanelController bottomPanelController,
                             ISideButtonsController sideButtonsController,
                             IReelsController reelsController,
                             SymbolAnimator symbolAnimator) {
        super(view, bottomPanelController, sideButtonsController, reelsController, symbolAnimator);
        slotHeight = view.reels().get(0).height();
    }

    @Override
    public WinRect createSymbolBorder(IPoint pos, MultiLine paylineImg){
        // The border is widened by the line thickness and shifted back by half of it, so the line
        // is centred on the slot's edge.
        int x = pos.x() - getView().payLinesPlane().x() - paylineImg.getThickness()/2;
        int y = pos.y() - getView().payLinesPlane().y() - paylineImg.getThickness()/2;
        int width = slotWidth + paylineImg.getThickness();
        int height = slotHeight + paylineImg.getThickness();
        // For an odd thickness, half is rounded down. For example, thickness 5 shifts by 2 and
        // then by one more pixel, so x and y move back by 3 while the size grows by 5.
        if(paylineImg.getThickness() % 2 == 1){
            x--; y--;
        }
        return new WinRect(x, y, width, height);
    }
}
