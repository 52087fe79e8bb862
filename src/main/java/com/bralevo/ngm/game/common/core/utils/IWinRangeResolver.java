/*
 * Supplies a win range as a boxed Integer, so null is possible.
 */
package com.bralevo.ngm.game.common.core.utils;

public interface IWinRangeResolver {

    public Integer getWinRange();

}
