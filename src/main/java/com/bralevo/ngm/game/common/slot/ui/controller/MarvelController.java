/*
 * Keeps one MarvelData filled from two sources. Server MarvelJackpotGameNotification messages set
 * the winning level, total win, start time and reel info, feed the MarvelNotifier and fire
 * JackpotEvent. JackpotUpdateEvent on the event bus fills four jackpot labels and the four jackpot
 * values. showJackpotBonusRound stores the data in GameContext and fires a screen activation with
 * loading, while hideJackpotBonusRound sends the marvelJackpotGame request. The constructor needs
 * the event bus, user context, regulations and network manager in GameContext, and reset drops
 * every handler it registered.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.response.MarvelJackpotGameInfo;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotGameNotification;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.ActivateGameScreenWithLoadingEvent;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.core.utils.ArrayUtils;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.slot.activity.MarvelActivity;
import com.bralevo.ngm.game.common.slot.activity.MarvelLoadingActivity;
import com.bralevo.ngm.game.common.slot.event.JackpotEvent;
import com.bralevo.ngm.game.common.slot.event.JackpotUpdateEvent;
import com.bralevo.ngm.game.common.slot.marvel.MarvelNotifier;
import com.bralevo.ngm.game.common.slot.marvel.event.MarvelJackpotUpdateEvent;
import com.bralevo.ngm.game.common.slot.model.MarvelData;
import com.bralevo.ngm.game.common.slot.ui.view.IMarvelView;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.List;

public class MarvelController implements IJackpotController, GameResetEvent.Handler {

    /**
     * Created in configureMarvelJackpot and filled by both handlers.
     */
    private MarvelData marvelData;

    /**
     * startJackpotNotifier and stopJackpotNotifier delegate to it; it is also registered for
     * GameResetEvent.
     */
    private MarvelNotifier marvelNotifier;

    private List<HandlerRegistration> handlers = new ArrayList<HandlerRegistration>();

    private final IMarvelView view;

    private final EventBus eventBus;

    private final UserContext userContext;

    private final Regulation regulation;
    
    private IGameService gameService;
    
    public MarvelController(IMarvelView view) {
        this.view = view;
        eventBus = GameContext.eventBus();
        userContext = GameContext.get("userContext");
        regulation = GameContext.get(CommonConsts.Key.REGULATIONS);
        // The game service is resolved once and reused by hideJackpotBonusRound.
        gameService = ((INetworkManager) GameContext.get("getNetworkManager"))
                .getServiceImplementation(IGameService.class);
        // configureMarvelJackpot is protected and called from this constructor, so an override
        // runs before a subclass's own field initializers.
        configureMarvelJackpot();
    }

    // ========================================================================
    // ============================ MARVEL JACKPOT ============================
    // ========================================================================

    @Override
    public void startJackpotNotifier() {
        marvelNotifier.start();
    }

    @Override
    public void stopJackpotNotifier() {
        marvelNotifier.stop();
    }

    @Override
    public void showJackpotBonusRound() {
        GameContext.audio().playImmediately(CommonConsts.Sound.MarvelLoadingScreen.getKey());
        // MarvelData is stored under its OBJECT_KEY before the screen activation event is fired.
        GameContext.set(MarvelData.OBJECT_KEY, marvelData);
        GameContext.eventBus().fireEvent(new ActivateGameScreenWithLoadingEvent(
                MarvelActivity.class, MarvelLoadingActivity.class));
    }

    @Override
    public void hideJackpotBonusRound() {
        // Only sends the request; no view state is changed here.
        gameService.marvelJackpotGame();
    }

    protected void configureMarvelJackpot() {
        marvelData = new MarvelData();
        marvelNotifier = new MarvelNotifier();

        final INetworkManager networkManager
                = GameContext.get("getNetworkManager");
        // This network handler is not kept in handlers, so reset clears it separately by message
        // class.
        networkManager.registerEventHandler(new IEventHandler<MarvelJackpotGameNotification>() {

            @Override
            public void onEvent(MarvelJackpotGameNotification responseMessage) {
                MarvelJackpotGameInfo marvelGameInfo = responseMessage.getData();
                marvelData.setWinningLevel(marvelGameInfo.getWinningLevel());
                marvelData.setTotalWin(marvelGameInfo.getTotalWin());
                // The notification's start time is stored as the start delay.
                marvelData.setStartDelay(marvelGameInfo.getStartTime());
                marvelData.setSymbolsData(ArrayUtils.toArray(marvelGameInfo.getReelInfo()));

                // The flag is only ever set to true here, never cleared, so once set it stays set
                // on this MarvelData.
                if (regulation.isSkipMarvelPlayingRound()) {
                    marvelData.setHideJackpotGameStage(true);
                }

                marvelNotifier.setWin(marvelData.getWinningLevel(), marvelData.getTotalWin());
                marvelNotifier.update();
                
                // JackpotEvent is fired last, after the data and notifier are both updated.
                eventBus.fireEvent(new JackpotEvent());
            }

        }, MarvelJackpotGameNotification.class);
        
        handlers.add(GameContext.eventBus().addHandler(JackpotUpdateEvent.Handler.class,
                new JackpotUpdateEvent.Handler() {

            @Override
            public void handle(JackpotUpdateEvent updateEvent) {
                // Every JackpotUpdateEvent on the bus is cast to MarvelJackpotUpdateEvent; any
                // other subtype would throw ClassCastException.
                MarvelJackpotUpdateEvent event = (MarvelJackpotUpdateEvent) updateEvent;
                // In message mode all four labels show the same message text.
                if (event.isShowMarvelMessage()) {
                    view.powerLabel().setValue(event
                            .getMarvelMessage());
                    view.powerExtraLabel().setValue(event
                            .getMarvelMessage());
                    view.powerSuperLabel().setValue(event
                            .getMarvelMessage());
                    view.powerUltimateLabel().setValue(event
                            .getMarvelMessage());
                } else {
                    // A zero amount shows the EMPTY text instead of a formatted zero. Example:
                    // powerJackpot 0 gives the EMPTY text, while 12500 is formatted by the user's
                    // MoneyFormatter.
                    view.powerLabel().setValue(event.getPowerJackpot() 
                            != 0 ? userContext.getMoneyFormatter()
                            .formatAmount(event.getPowerJackpot())
                            : CommonUtils.getText(CommonConsts.Text.EMPTY));
                    view.powerExtraLabel().setValue(event.getPowerExtraJackpot() 
                            != 0 ? userContext.getMoneyFormatter()
                            .formatAmount(event.getPowerExtraJackpot())
                            : CommonUtils.getText(CommonConsts.Text.EMPTY));
                    view.powerSuperLabel().setValue(event.getPowerSuperJackpot() 
                            != 0 ? userContext.getMoneyFormatter()
                            .formatAmount(event.getPowerSuperJackpot())
                            : CommonUtils.getText(CommonConsts.Text.EMPTY));
                    view.powerUltimateLabel().setValue(event.getPowerUltimateJackpot()
                            != 0 ? userContext.getMoneyFormatter()
                            .formatAmount(event.getPowerUltimateJackpot())
                            : CommonUtils.getText(CommonConsts.Text.EMPTY));
                }

                // The four values are stored in both branches, including when the message is
                // shown.
                marvelData.setPowerJackpot(event.getPowerJackpot());
                marvelData.setPowerExtraJackpot(event.getPowerExtraJackpot());
                marvelData.setPowerSuperJackpot(event.getPowerSuperJackpot());
                marvelData.setPowerUltimateJackpot(event.getPowerUltimateJackpot());
                
            }
        }));
        
        // Both this controller and the notifier get resets, and both registrations are kept in
        // handlers so reset removes them.
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, marvelNotifier));
    }
    
    @Override
    public void reset() {
        INetworkManager networkManager = GameContext.get("getNetworkManager");
        // The notification handler is cleared by message class, since it was registered outside
        // handlers.
        networkManager.clearMessageHandlers(MarvelJackpotGameNotification.class);
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();
    }
}
