/*
 * Carries a coins-per-line value together with the inherited silentMode flag. Dispatch passes the
 * event itself, so handlers read both values through their getters.
 */
package com.bralevo.ngm.game.common.slot.event;

public class SetCoinsPerLineEvent extends AbstractSetBetEvent<SetCoinsPerLineEvent.Handler> {

    private int coinsPerLine;

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public SetCoinsPerLineEvent(int coinsPerLine) {
        // The single-argument form is never silent.
        this(coinsPerLine, false);
    }

    public SetCoinsPerLineEvent(int coinsPerLine, boolean silentTransition) {
        // The silentTransition argument is stored as the inherited silentMode flag.
        super(silentTransition);
        this.coinsPerLine = coinsPerLine;
    }

    public int getCoinsPerLine() {
        return coinsPerLine;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(SetCoinsPerLineEvent event);
    }
}
