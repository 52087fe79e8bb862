package com.bralevo.ngm.game.common.core.ui;

import com.bralevo.game.events.activity.ResizeScreenHandler;

/**
 * Handles resize events of the game app
 */
public interface ILayoutManager extends ResizeScreenHandler {

}
