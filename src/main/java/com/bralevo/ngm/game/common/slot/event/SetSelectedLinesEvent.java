/*
 * Carries a selected-lines count together with the inherited silentMode flag. Dispatch passes the
 * event itself, so handlers read both values through their getters.
 */
package com.bralevo.ngm.game.common.slot.event;

public class SetSelectedLinesEvent extends AbstractSetBetEvent<SetSelectedLinesEvent.Handler> {

    private int selectedLines;

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public SetSelectedLinesEvent(int selectedLines) {
        // The single-argument form is never silent.
        this(selectedLines, false);
    }

    public SetSelectedLinesEvent(int selectedLines, boolean silentMode) {
        super(silentMode);
        this.selectedLines = selectedLines;
    }

    public int getSelectedLines() {
        return selectedLines;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(SetSelectedLinesEvent event);
    }

}
