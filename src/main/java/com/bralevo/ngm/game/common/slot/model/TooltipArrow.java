/*
 * Arrow for a tutorial tooltip: the side it starts from, the Position it ends at and a group name.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.core.jmm.model.common.Position;

public class TooltipArrow {
    private String startSide;
    private Position endPosition;
    private String group;

    public TooltipArrow(String startSide, Position position, String group) {
        this.startSide = startSide;
        this.endPosition = position;
        this.group = group;
    }

    public String getStartSide() {
        return startSide;
    }

    public Position getEndPosition() {
        return endPosition;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public String toString() {
        // Needs non-null startSide, group and endPosition, because String.concat and getX throw on
        // null. Example: startSide "left", end (10,20) and group "main" give "\nStartSide: left,
        // endPosition: [10,20], group: main".
        return   "\nStartSide: "
                .concat(startSide)
                .concat(", endPosition: [")
                .concat(String.valueOf(endPosition.getX()))
                .concat(",")
                .concat(String.valueOf(endPosition.getY()))
                .concat("]")
                .concat(", group: ")
                .concat(group);

    }
}
