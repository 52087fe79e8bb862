/*
 * Adds a lookup that maps a win amount under a given bet to a win range number.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.game.common.core.utils.IWinRangeResolver;
import com.bralevo.ngm.game.common.slot.model.IBet;

public interface ISlotWinRangeResolver extends IWinRangeResolver {
    Integer getWinRange(IBet bet, long win);
}
