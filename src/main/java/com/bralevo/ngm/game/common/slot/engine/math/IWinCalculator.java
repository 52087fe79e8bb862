package com.bralevo.ngm.game.common.slot.engine.math;

import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;

import java.util.List;

/**
 * A calculator may return null instead of an empty list when nothing is won.
 */
public interface IWinCalculator {

    List<IRoundWin> calculate(IDisplay display);

    float getPriority();
}
