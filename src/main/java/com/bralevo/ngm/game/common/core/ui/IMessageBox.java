package com.bralevo.ngm.game.common.core.ui;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.List;

/**
 * A modal message box that can optionally be closed by the user, with listeners for its show and
 * hide transitions.
 */
public interface IMessageBox {

    /**
     *
     * @param currentShowingGroup group of widgets that should be shown when messagebox will be shown. [can be null]
     */
    void show(List<? extends IWidget> currentShowingGroup);

    /**
     *
     * @param currentShowingGroup group of widgets that should be shown when messagebox will be shown. [can be null]
     * @param callback executes on closing this messagebox [can be null]
     */
    void show(List<? extends IWidget> currentShowingGroup, Runnable callback);

    boolean isVisible();

    /**
     * Keep the returned registration to remove the listener later.
     */
    HandlerRegistration addShowHandler(ShowHandler handler);

    HandlerRegistration addHideHandler(HideHandler handler);

    /**
     * Fired on every show call, including one that replaces a box already shown.
     */
    class ShowEvent extends Event<ShowHandler> {

        @Override
        public Class<ShowHandler> associatedHandler() {
            return ShowHandler.class;
        }

        @Override
        protected void dispatch(ShowHandler handler) {
            handler.onShow();
        }
    }

    interface ShowHandler extends Handler {
        void onShow();
    }

    /**
     * Fired on every hide, including the implicit hide done when show is called on a visible box.
     */
    class HideEvent extends Event<HideHandler> {

        @Override
        public Class<HideHandler> associatedHandler() {
            return HideHandler.class;
        }

        @Override
        protected void dispatch(HideHandler handler) {
            handler.onHide();
        }
    }

    interface HideHandler extends Handler {
        void onHide();
    }

}
