// Stand-in for the maker's engine: hands a pointer interaction to the listeners and widgets it starts on.
package com.bralevo.game.events.manager;

import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventsManager {

    private static final int STEPS = 4;

    private final List<InteractionListener> listeners = new ArrayList<>();

    public void registerListener(InteractionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(InteractionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs one interaction over the scene under root: pressed at the first point, moved through the
     * others in steps, released at the last. The registered listeners hit at the start come first,
     * highest priority first, then the widgets hit, topmost first; a taker that is not propagative
     * keeps the interaction from those after it.
     */
    public void interact(ParentWidget root, float[][] points) {
        double time = 0;
        InteractionEvent start = new InteractionEvent(points[0][0], points[0][1], time);
        List<InteractionListener> takers = new ArrayList<>();
        List<InteractionListener> sorted = new ArrayList<>(listeners);
        Collections.sort(sorted, new Comparator<InteractionListener>() {
            @Override
            public int compare(InteractionListener a, InteractionListener b) {
                return b.getPriority() - a.getPriority();
            }
        });
        List<InteractionListener> widgets = new ArrayList<>();
        collect(root, start, widgets);
        Collections.reverse(widgets);
        List<InteractionListener> candidates = new ArrayList<>(sorted);
        candidates.addAll(widgets);
        for (InteractionListener candidate : candidates) {
            if (candidate.hitTest(start)) {
                takers.add(candidate);
                if (!candidate.isPropagative()) {
                    break;
                }
            }
        }
        for (InteractionListener taker : takers) {
            taker.onInteractionStart(start);
        }
        InteractionEvent last = start;
        for (int i = 1; i < points.length; i++) {
            float[] from = points[i - 1];
            float[] to = points[i];
            for (int step = 1; step <= STEPS; step++) {
                time += 16;
                last = new InteractionEvent(from[0] + (to[0] - from[0]) * step / STEPS,
                        from[1] + (to[1] - from[1]) * step / STEPS, time);
                for (InteractionListener taker : takers) {
                    taker.onInteractionMove(last);
                }
            }
        }
        for (InteractionListener taker : takers) {
            taker.onInteractionEnd(last);
        }
    }

    private void collect(Widget widget, InteractionEvent event, List<InteractionListener> out) {
        if (!widget.isVisible()) {
            return;
        }
        if (widget instanceof InteractiveWidget && ((InteractiveWidget) widget).isInteractive()) {
            out.add((InteractiveWidget) widget);
        }
        if (widget instanceof ParentWidget) {
            for (Widget child : ((ParentWidget) widget).getSortedChildren()) {
                collect(child, event, out);
            }
        }
    }
}
