/*
 * Drives the free-spins bonus panel. startBonus resets the win and counter labels, asks the server
 * for the bonus coin size and builds a Bet from the reply, then slides the panel in before passing
 * that bet to the caller. stopBonus slides the panel out, and both directions go through one
 * shared WidgetAnimator. Button clicks log analytics, fire a stop event or toggle the info panel
 * through the remote messenger. The engine, messenger and network manager come from GameContext,
 * so they must be registered there before this controller is built or a bonus is started.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeErrorResponse;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeResponse;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.ngm.game.common.core.Analytics;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.model.Bet;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.ui.view.IFreeSpinBonusView;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.i18n.MoneyFormatter;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class FreeSpinsBonusController implements IFreeSpinsBonusController, GameResetEvent.Handler {

    private IFreeSpinBonusView view;
    
    /**
     * Holds the registrations made in configureController (three clicks plus the reset handler);
     * reset removes and empties them.
     */
    private ArrayList<HandlerRegistration> handlers;
    
    private SlotEngine slotEngine;
    
    private RemotePlatformMessenger messenger;
    
    /**
     * Taken once from the panel; showBonus queues every slide and its actions on this single
     * animator.
     */
    private WidgetAnimator freeSpinsPanelAnimator; 
    
    public FreeSpinsBonusController(final IFreeSpinBonusView view) {
        this.view = view;
        handlers = new ArrayList<>();
        // The engine and messenger are looked up once here, so they must already be registered in
        // GameContext.
        slotEngine = GameContext.get(CommonConsts.Key.ENGINE);
        messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        freeSpinsPanelAnimator = view.bonusPanel().getAnimator();
        
        configureController();
    }

    @Override
    public void startBonus(int freeSpinsCount, final ResultCallback<IBet> callback) {
        // Labels are set before the coin-size request, so the panel shows a zero win and the full
        // count as it slides in. On error the panel is not shown and only callback.error runs.
        updateBonusWin(0);
        updateFreeSpinsCounter(freeSpinsCount);
        applyFreeSpinsBet(new ResultCallback<IBet>() {
            @Override
            public void done(final IBet bonusBet) {
                showBonus(true, new Runnable() {
                    @Override
                    public void run() {
                        // The caller receives the bet only after the slide-in sequence has
                        // finished, because this runs as the animator's last action.
                        callback.done(bonusBet);
                    }
                });
            }
    
            @Override
            public void error() {
                callback.error();
            }
        });               
    }
    
    @Override
    public void stopBonus(Runnable callback) {
        showBonus(false, callback);
    }

    @Override
    public void updateBonusWin(long bonusWin) {
        // The user context is looked up on every call, and the amount is formatted with its
        // MoneyFormatter.
        MoneyFormatter formatter = ((UserContext) GameContext.get("userContext")).getMoneyFormatter();
        view.bonusWin().setValue(formatter.formatAmount(bonusWin));
    }

    @Override
    public void updateFreeSpinsCounter(int remainingRoundCount) {
        // The count is shown as a plain decimal string with no localisation.
        view.remainingRounds().setValue(String.valueOf(remainingRoundCount));
    }
    
    private void configureController() {
        
        // Set once here; showInfopanel later toggles only the blocking panel's visibility.
        view.blockingPanel().setPropagative(false);
        
        handlers.add(view.infoFSButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                Analytics.log("Free spin", "Info");
                showInfopanel(true);
            }
        }));

        handlers.add(view.closeFSButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                Analytics.log("Free spin", "Close");
                // The close button does not call stopBonus itself; it only logs and fires
                // StopFreeSpinsBonusEvent on the event bus.
                GameContext.eventBus().fireEvent(new StopFreeSpinsBonusEvent());
            }
        }));

        handlers.add(view.infoFSCloseButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                showInfopanel(false);
            }
        }));

        // This registration is also removed by reset, so after one reset this instance gets no
        // further resets or clicks.
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
    }
    
    private void showBonus(boolean show, final Runnable endCallback) {
        
        // A slide still in progress is stopped before this call queues its own steps.
        if (freeSpinsPanelAnimator.isAnimating()) {
            freeSpinsPanelAnimator.stop();
        }
        
        // The target is offset from the panel's current y by height minus (button y minus button
        // originY), upward to show and downward to hide. Example: y 500, height 200, button y 40,
        // originY 10 gives a show target of 330; hiding from 330 gives 330+200-40+10 = 500 again.
        IPoint targetPoint = show 
                ? new Point(view.bonusPanel().x(), view.bonusPanel().y()
                    - view.bonusPanel().height()
                    + view.spinFreeRoundButton().y()
                    - view.spinFreeRoundButton().originY())
                : new Point(view.bonusPanel().x(), view.bonusPanel().y()
                    + view.bonusPanel().height()
                    - view.spinFreeRoundButton().y()
                    + view.spinFreeRoundButton().originY());

            // On show, the panel becomes visible as the first queued step, before it moves.
            if (show) {
                freeSpinsPanelAnimator.addAction(new Runnable() {
                    @Override
                    public void run() {
                        view.bonusPanel().setVisible(true);
                    }
                });
            }
            // The spin button and the info and close buttons are disabled for the slide in both
            // directions.
            freeSpinsPanelAnimator.addAction(new Runnable() {
                @Override
                public void run() {
                    view.spinFreeRoundButton().setEnabled(false);
                    setEnabled(false);
                }
            });
            freeSpinsPanelAnimator.addTranslate(view.bonusPanel().position(),
                    targetPoint, 1000, Interpolator.EASE_INOUT, null);

            // After hiding, the buttons stay disabled; they are re-enabled only at the end of a
            // show.
            if (!show) {
                freeSpinsPanelAnimator.addAction(new Runnable() {
                    @Override
                    public void run() {
                        view.bonusPanel().setVisible(false);
                    }
                });
            } else {
                freeSpinsPanelAnimator.addAction(new Runnable() {
                    @Override
                    public void run() {
                        // animation is done
                        view.spinFreeRoundButton().setEnabled(true);
                        setEnabled(true);
                    }
                });
            }
            
            // The end callback is queued last so it runs after the visibility and enabling steps;
            // a null callback is skipped.
            if (endCallback != null) {
                freeSpinsPanelAnimator.addAction(endCallback);
            }
            
            freeSpinsPanelAnimator.start();
    }
    
    private void showInfopanel(boolean show) {
        // The second flag sent is the inverse of show, and the blocking panel's visibility follows
        // show.
        messenger.sendSetUiElementsStateRequest(true, !show);
        view.blockingPanel().setVisible(show);
    }

    @Override
    public void reset() {
        // Removes every registration from configureController, including this controller's own
        // reset handler.
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();
    }

    // ========================================================================
    // ======================== BET UPDATE ROTATION ===========================
    // ========================================================================

    @SuppressWarnings("unchecked")
    private void applyFreeSpinsBet(final ResultCallback<IBet> callback) {

        // Both reply handlers are registered before the request is sent, so neither reply can
        // arrive unhandled.
        final INetworkManager networkManager
            = GameContext.get("getNetworkManager");
        networkManager.registerEventHandler(
                new IDisposableEventHandler<FreeSpinsBonusCoinsizeErrorResponse>() {
                    @Override
                    public void onEvent(FreeSpinsBonusCoinsizeErrorResponse responseMessage) {
                        Logger.error("[FreeSpinsBonusCoinsizeErrorResponse] "
                            + responseMessage.getData().getCommandCode()
                            + ", message: " + responseMessage.getData().getMessage());
                        // Whichever reply arrives first clears the handlers of the other type.
                        // Here the success handler is dropped, the caller is told of the error and
                        // the platform gets a game error notification.
                        networkManager.clearMessageHandlers(FreeSpinsBonusCoinsizeResponse.class);
                        callback.error();
                        messenger.sendGameErrorNotification(false);
                    }
                },
                FreeSpinsBonusCoinsizeErrorResponse.class);

        networkManager.registerEventHandler(
                new IDisposableEventHandler<FreeSpinsBonusCoinsizeResponse>() {
                    @Override
                    public void onEvent(FreeSpinsBonusCoinsizeResponse responseMessage) {
                        // The error handler is cleared first, so a later error reply cannot reach
                        // the caller after a bet is built.
                        networkManager.clearMessageHandlers(FreeSpinsBonusCoinsizeErrorResponse.class);
                        // Defaults are the engine coin size and one coin per line. They are used
                        // when the response has no data or an empty coin-size list; a list of the
                        // coin size alone keeps one coin per line.
                        int coinSize = slotEngine.getConfig().getCoinSize();
                        int coinPerLine = 1;
                        if (responseMessage.getData() != null
                                && !responseMessage.getData().getFsbCoinsize().isEmpty()) {
                            // take first elements of fsbCoinsize list
                            coinSize = Integer.parseInt(responseMessage.getData()
                                .getFsbCoinsize().get(0));
                            if (responseMessage.getData().getFsbCoinsize().size() > 1) {
                                coinPerLine = Integer.parseInt(responseMessage.getData()
                                    .getFsbCoinsize().get(1));
                            }
                        }
                        // The line count is the number of paylines in the engine config, used with
                        // the coin values to build the bonus Bet.
                        int lines = slotEngine.getConfig().getPaylines().size();
                        callback.done(new Bet(coinSize, coinPerLine, lines));
                    }
                },
                FreeSpinsBonusCoinsizeResponse.class);

        // The request goes out last, after both handlers are in place.
        IGameService gameService = networkManager.getServiceImplementation(IGameService.class);
        gameService.freeSpinsBonusCoinsize();
        
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Affects only the info and close buttons; showBonus enables or disables the spin button
        // separately.
        view.infoFSButton().setEnabled(enabled);
        view.closeFSButton().setEnabled(enabled);
    }
}
