/*
 * Paytable scene that passes its view and scene class straight to BasePaytableActivity and adds no
 * behaviour of its own.
 */
package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.ngm.game.common.slot.ui.view.IBasePaytableView;

public class PaytableActivity extends BasePaytableActivity<IBasePaytableView> {
    public PaytableActivity(IBasePaytableView modelAndView, Class<? extends Scene<?>> activityClass) {
        super(modelAndView, activityClass);
    }
}
