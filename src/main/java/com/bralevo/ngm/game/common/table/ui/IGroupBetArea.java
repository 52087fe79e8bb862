/*
 * Exposes a group of bet spots as one collection so callers can act on them together.
 */
package com.bralevo.ngm.game.common.table.ui;

import java.util.Collection;

public interface IGroupBetArea {

    Collection<? extends BetArea> getBets();

}
