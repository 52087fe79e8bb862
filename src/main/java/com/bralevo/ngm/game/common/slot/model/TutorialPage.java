/*
 * A tutorial page: an id and its list of tooltips, plus an enum naming the pages platform, main
 * and autoplay.
 */
package com.bralevo.ngm.game.common.slot.model;

import java.util.List;

public class TutorialPage {

    private String pageId;
    private List<TutorialTooltip> tooltips;

    public TutorialPage(String pageId, List<TutorialTooltip> tooltips) {
        this.pageId = pageId;
        this.tooltips = tooltips;
    }

    public String getPageId() {
        return pageId;
    }

    public List<TutorialTooltip> getTooltips() {
        return this.tooltips;
    }

    @Override
    public String toString() {

        // Prints the tooltip count, or "null" when there is no list; pageId must be non-null. Page
        // "main" with 3 tooltips gives "\nId: main, tooltips: 3\n".
        return "\nId: "
                .concat(pageId)
                .concat(", tooltips: ")
                .concat(String.valueOf(tooltips == null? "null" : tooltips.size())
                .concat("\n"));
    }

    public enum TUTORIAL_PAGE {
        platform,
        main,
        autoplay
    }
}
