// Stand-in for the maker's engine: takes part in the pointer interactions that start on it.
package com.bralevo.game.events.manager;

public interface InteractionListener {

    void onInteractionStart(InteractionEvent event);

    void onInteractionMove(InteractionEvent event);

    void onInteractionEnd(InteractionEvent event);

    void onInteractionCancel();

    boolean hitTest(InteractionEvent event);

    int getPriority();

    boolean isPropagative();
}
