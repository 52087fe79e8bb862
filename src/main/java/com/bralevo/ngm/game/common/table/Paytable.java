/*
 * Shows and hides a paytable panel and tells the platform messenger which scene is active and
 * whether UI elements are enabled. The constructor wires click handlers on the panel itself and on
 * an optional close button, plus event-bus handlers for game reset and scene close, and keeps
 * every registration in one list. A reset event removes all of them, after which clicks and
 * close-scene events no longer reach this object.
 */
package com.bralevo.ngm.game.common.table;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.game.common.table.ui.view.IPaytableView;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

public class Paytable implements GameResetEvent.Handler, CloseSceneEvent.CloseSceneHandler {

    protected IPaytableView view;
    protected RemotePlatformMessenger messenger;
    /**
     * Holds each registration made in configureView, so that reset can undo them all together.
     */
    protected List<HandlerRegistration> handlers;

    public Paytable(IPaytableView view) {
        this.view = view;
        this.messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        this.handlers = new ArrayList<>();
        configureView();
    }

    protected void configureView() {
        ClickHandler closeHandler = new ClickHandler() {
            @Override public void onClick() {
                hide();
            }
        };
        handlers.add(view.paytable().addClickHandler(closeHandler));
        // The close button is optional; without it, clicking the panel itself still hides it.
        if (view.paytableCloseButton() != null) {
            handlers.add(view.paytableCloseButton().addClickHandler(closeHandler));
        }
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
        handlers.add(GameContext.eventBus().addHandler(CloseSceneEvent.CloseSceneHandler.class, this));
    }

    public void show() {
        // Sends the UI state request before the panel appears and the scene request after it; hide
        // reverses that order.
        messenger.sendSetUiElementsStateRequest(true, false);
        view.paytable().setVisible(true);
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Paytable.id());
    }

    public void hide() {
        view.paytable().setVisible(false);
        messenger.sendSetUiElementsStateRequest(true, true);
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
    }

    @Override
    public void reset() {
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();
    }

    @Override
    public void handle(CloseSceneEvent event) {
        if (view.paytable().isVisible()) {
            hide();
        }
    }
}
