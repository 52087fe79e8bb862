// Stand-in for the maker's engine: a widget holding child widgets, drawn in depth order.
package com.bralevo.game.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ParentWidget extends InteractiveWidget {

    private final List<Widget> children = new ArrayList<>();

    public void addChild(IWidget child) {
        Widget widget = (Widget) child;
        widget.removeFromParent();
        children.add(widget);
        widget.setParent(this);
    }

    public void removeChild(IWidget child) {
        if (children.remove(child)) {
            ((Widget) child).setParent(null);
        }
    }

    public void removeChildren() {
        for (Widget child : new ArrayList<>(children)) {
            removeChild(child);
        }
    }

    public List<Widget> getChildren() {
        return children;
    }

    /** The children in drawing order: by depth, then in the order they were added. */
    public List<Widget> getSortedChildren() {
        List<Widget> sorted = new ArrayList<>(children);
        Collections.sort(sorted, new Comparator<Widget>() {
            @Override
            public int compare(Widget a, Widget b) {
                return Integer.compare(a.depth(), b.depth());
            }
        });
        return sorted;
    }

    /** The first widget below this one with the id, depth first, or null. */
    public Widget lookup(String id) {
        for (Widget child : children) {
            if (id.equals(child.getId())) {
                return child;
            }
            if (child instanceof ParentWidget) {
                Widget found = ((ParentWidget) child).lookup(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The widgets below this one built in the jmm group, in tree order. */
    public List<Widget> lookupGroup(String group) {
        List<Widget> found = new ArrayList<>();
        collectGroup(group, found);
        return found;
    }

    private void collectGroup(String group, List<Widget> found) {
        for (Widget child : children) {
            if (group.equals(child.getGroup())) {
                found.add(child);
            }
            if (child instanceof ParentWidget) {
                ((ParentWidget) child).collectGroup(group, found);
            }
        }
    }
}
