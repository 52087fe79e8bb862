/*
 * Gets each round's reel stops from the casino server. fetchReelStops registers handlers for a
 * spin reply and a spin error, starts the server timeout, and sends the session id, spin type,
 * total bet, coins per line and per-line flags. Whichever reply comes first stops the timeout and
 * clears the handlers for the other reply. A success passes the result list on through
 * PlayN.invokeLater. An error notifies the platform and fails the callback, which refunds a
 * charged bet. Cheats are sent as a chat message on the game service.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.client.game.proxy.api.slotgames.ISlotgamesService;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinErrorResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.net.ServerTimeout;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.List;

import playn.core.PlayN;

/**
 * Fetches reel stops from the server
 */
public class CasinoRoundProcessor extends AbstractRoundProcessor {

    protected INetworkManager networkManager;
    protected ServerTimeout serverTimeout;

    protected ISlotgamesService slotGameService;
    protected IGameService gameService;
    protected UserContext userContext;

    public CasinoRoundProcessor(SlotEngine slotEngine, IBaseGameState gameState, EventBus eventBus,
                                INetworkManager networkManager, ServerTimeout serverTimeout) {
        super(slotEngine, gameState, eventBus);
        this.networkManager = networkManager;
        this.serverTimeout = serverTimeout;
        // Both services are looked up once here and reused by every request.
        this.slotGameService = networkManager.getServiceImplementation(ISlotgamesService.class);
        this.gameService = networkManager.getServiceImplementation(IGameService.class);
        userContext = GameContext.get("userContext");
    }

    protected void sendCheatRequest(List<Integer> reelStops) {
        // Builds the stops as a comma list after the prefix, so [3, 7, 1] becomes "test 3,7,1"; an
        // empty list sends the prefix alone.
        String cheatCode = "test ";
        boolean first = true;
        for (int reelStop : reelStops) {
            if (!first) {
                cheatCode += ",";
            } else {
                first = false;
            }
            cheatCode += reelStop;
        }
        gameService.chat(userContext.getLoginData().getSessionId(), cheatCode);
    }

    protected void fetchReelStops(final ResultCallback<List<Integer>> callback) {
        final IBet bet = slotEngine.getBet();
        List<Integer> selLines = getSelLines(bet.getLines(), slotEngine.getConfig().getPaylines().size());
        String spinType = getSpinType();

        // register the relevant response handlers
        networkManager.registerEventHandler(new IDisposableEventHandler<SpinResponse>() {
            @Override
            public void onEvent(final SpinResponse response) {
                serverTimeout.stop();
                networkManager.clearMessageHandlers(SpinErrorResponse.class);
                // The result is handed over through PlayN.invokeLater, so the display update and
                // win calculation run later on the game loop rather than inside the network
                // handler.
                PlayN.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(response.getData().getResults());
                    }
                });
            }
        }, SpinResponse.class);

        networkManager.registerEventHandler(new IDisposableEventHandler<SpinErrorResponse>() {
            @Override
            public void onEvent(SpinErrorResponse responseMessage) {
                serverTimeout.stop();
                networkManager.clearMessageHandlers(SpinResponse.class);
                // The fatal flag is true for a free spin or respin outside the bonus, as
                // isFatalError decides.
                platformMessenger.sendGameErrorNotification(isFatalError());
                callback.error();
            }
        }, SpinErrorResponse.class);

        // send the spin request, parameters:
        // - existing game session id
        // - spin type can be 'regular', 're' or 'free' (free spins)
        // - monetary bet amount
        // - coins per line value
        // - list of flags that determine whether bet was placed onto a line
        serverTimeout.start(SpinRequest.class);
        // The request goes out only after both handlers are registered, so an early reply does not
        // arrive unhandled.
        slotGameService.spin(userContext.getLoginData().getSessionId(), spinType, bet.getTotalBet(), bet.getCoinsPerLine(), selLines);
    }

    /**
     * Flags the first selectedNumber paylines, so 3 of 5 gives [1, 1, 1, 0, 0]; a count equal to
     * the total or more sets every flag, and zero sets none.
     */
    protected List<Integer> getSelLines(int selectedNumber, int totalNumber) {
        List<Integer> selLines = new ArrayList<>(totalNumber);
        for (int i = 0; i < totalNumber; i++) {
            selLines.add(i < selectedNumber ? 1 : 0);
        }
        return selLines;
    }

    protected String getSpinType() {
        SpinType spinType = null;
        // Free spins take precedence over a respin; the lower-case enum name is what the request
        // carries.
        if (gameState.isFreeSpins()) {
            spinType = SpinType.FREE;
        } else if (gameState.isReSpin()) {
            spinType = SpinType.RE;
        } else {
            spinType = SpinType.REGULAR;
        }
        return spinType.name().toLowerCase();

    }

    public enum SpinType {
        /**
         * Regular spin
         */
        REGULAR,
        /**
         * Free spin as a result of Free Spins feature
         */
        FREE,
        /**
         * Respin
         */
        RE
    }
}
