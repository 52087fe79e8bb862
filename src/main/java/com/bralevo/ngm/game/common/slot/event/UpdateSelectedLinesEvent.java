/*
 * Event carrying a new count of selected lines: associatedHandler reports Handler as the listener
 * type, and dispatch passes this event to that handler's handle method.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

public class UpdateSelectedLinesEvent extends Event<UpdateSelectedLinesEvent.Handler> {

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateSelectedLinesEvent event);
    }

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }
    
    /**
     * Fixed by the constructor; any int is accepted, since there is no range check here.
     */
    private int selectedLines;
    
    public UpdateSelectedLinesEvent(int selectedLines) {
        this.selectedLines = selectedLines;
    }
    
    public int getSelectedLines() {
        return selectedLines;
    }
    
}
