/*
 * Message box for the slot screen that keeps the main view and reels controller in protected
 * fields for subclasses. When it is built, it passes eight widget groups of that view to the
 * inherited addWidgetsToHide.
 */
package com.bralevo.ngm.game.common.slot.ui;

import com.bralevo.ngm.game.common.core.ui.CustomMessageBox;
import com.bralevo.ngm.game.common.slot.ui.controller.IReelsController;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;

public class SlotMessageBox extends CustomMessageBox {

    protected IBaseMainView view;

    protected IReelsController reelsController;
    
    public SlotMessageBox(IBaseMainView view, IReelsController reelsController) {
        super(view);
        
        this.view = view;
        this.reelsController = reelsController;
        
        // Each view accessor is read only here, once, so the set of registered widgets is fixed
        // when the box is created.
        addWidgetsToHide(view.reels());
        addWidgetsToHide(view.leftSideButtons());
        addWidgetsToHide(view.rightSideButtons());
        addWidgetsToHide(view.bottomPanel());
        addWidgetsToHide(view.bonusPanel());
        addWidgetsToHide(view.freeSpinsElements());
        addWidgetsToHide(view.logo());
        addWidgetsToHide(view.marvelPanel());
    }
}
