/*
 * Data for one tutorial tooltip: id, header, text, screen Position, optional width, its arrows and
 * a group. Only the header can change after construction, through setHeader. toString joins the
 * fields into one line.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.core.jmm.model.common.Position;

import java.util.List;

public class TutorialTooltip {

    private String id;

    private String header;

    private String text;

    private Position position;

    /**
     * Boxed so it can be null; toString then prints "null" for it.
     */
    private Integer width;

    private List<TooltipArrow> arrows;

    private String group;

    public TutorialTooltip(String id, String header, String text, Position position, Integer width, List<TooltipArrow> arrows, String group) {
        this.id = id;
        this.header = header;
        this.text = text;
        this.position = position;
        this.width = width;
        this.arrows = arrows;
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public List<TooltipArrow> getArrows() {
        return arrows;
    }

    public String getText() {
        return text;
    }

    public Position getPosition() {
        return position;
    }

    public Integer getWidth() {
        return width;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public String toString() {
        // header, text, group and position must be non-null, or concat and getX throw; arrows may
        // be null. Example: header "Spin", text "Press", position (10,20), width 200, two arrows
        // and group "main" give "\nSpin, Press, pos: [10,20width200], arrows: 2, group: main".
        return "\n"
                .concat(header)
                .concat(", ")
                .concat(text)
                .concat(", pos: [")
                .concat(String.valueOf(position.getX()))
                .concat(",")
                .concat(String.valueOf(position.getY()))
                .concat("width")
                .concat(String.valueOf(width))
                .concat("], arrows: ")
                .concat(arrows == null ? "null" : String.valueOf(arrows.size()))
                .concat(", group: ")
                .concat(group);
    }

    /**
     * Enumerations for unique id from all tooltips in the game.
     */
    public enum TOOLTIP {
        // main tooltips
        lines,
        line_bet,
        bet_max,
        autoplay,
        spin,

        // auto play tooltips
        autoplay_wheel,
        play_auto,
    }
}
