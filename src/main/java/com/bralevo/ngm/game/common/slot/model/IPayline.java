/*
 * Read-only view of a numbered payline: its ordered slots and a multiplier.
 */
package com.bralevo.ngm.game.common.slot.model;

import java.util.List;

public interface IPayline {

    List<Slot> getSlots();

    int getNumber();

    int getMultiplier();
}
