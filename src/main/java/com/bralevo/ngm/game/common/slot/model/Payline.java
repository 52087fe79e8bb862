/*
 * Payline made of a number, an ordered list of Slot objects and a multiplier. It is built either
 * from an int[][] of coordinate pairs or from a ready slot list, exposes the slots as a read-only
 * list, and renders itself as text in toString.
 */
package com.bralevo.ngm.game.common.slot.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Payline implements IPayline {

    private List<Slot> slots;
    private int number;
    private int multiplier;

    /**
     * Each row of lineDefinition yields one Slot from its first two entries, in row order. A null
     * definition gives an empty slot list, and a row with fewer than two entries throws
     * ArrayIndexOutOfBoundsException.
     */
    public Payline(int number, int[][] lineDefinition, int multiplier) {
        slots = new ArrayList<Slot>();

        if (lineDefinition != null) {
            for (int i = 0; i < lineDefinition.length; i++) {
                int[] slotDefinition = lineDefinition[i];
                Slot slot = new Slot(slotDefinition[0], slotDefinition[1]);
                slots.add(slot);
            }
        }

        // Wrapped so that callers of getSlots can't add or remove slots.
        slots = Collections.unmodifiableList(slots);

        this.number = number;

        this.multiplier = multiplier;
    }

    /**
     * Wraps the caller's list as a view without copying, so later changes to that list show
     * through getSlots; multiplier stays 0.
     */
    public Payline(int number, List<Slot> slots) {
        this.slots = Collections.unmodifiableList(slots);
        this.number = number;
    }

    @Override
    public List<Slot> getSlots() {
        return slots;
    }

    @Override
    public int getNumber() {
        return number;
    }

    @Override
    public int getMultiplier() {
        return multiplier;
    }

    @Override
    public String toString() {
        // Example: number 3 with slots at (0,1) and (1,1) and multiplier 2 gives "line #3, [0, 1]
        // - [1, 1] - , multiplier 2 >".
        StringBuilder sb = new StringBuilder();
        sb.append("line #").append(number).append(", ");
        for (Slot slot : slots) {
            sb.append("[");
            sb.append(slot.getX());
            sb.append(", ");
            sb.append(slot.getY());
            sb.append("]");
            sb.append(" - ");
        }
        sb.append(", multiplier ").append(multiplier);
        sb.append(" >");
        return sb.toString();
    }
}
