/*
 * Round processor for games with a free-spins bonus. In bonus mode it first asks the game service
 * for the bonus, waits for the reply, and only then sends the usual spin request of
 * CasinoRoundProcessor; in any other mode it spins at once. Each bonus reply clears the handlers
 * for the other, so only the first reply takes effect.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusErrorResponse;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusResponse;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.net.ServerTimeout;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.utils.log.Logger;

import java.util.List;

public class FSBRoundProcessor extends CasinoRoundProcessor {

    public FSBRoundProcessor(SlotEngine slotEngine, IBaseGameState gameState, EventBus eventBus,
                             INetworkManager networkManager, ServerTimeout serverTimeout) {
        super(slotEngine, gameState, eventBus, networkManager, serverTimeout);
    }

    /**
     * Requests reel stops. Requests the free spins bonus first if in FSB mode
     * @param callback
     */
    @Override
    protected void fetchReelStops(final ResultCallback<List<Integer>> callback) {
        if (gameState.isFSBonus()) {
            networkManager.registerEventHandler(new IDisposableEventHandler<FreeSpinsBonusErrorResponse>() {
                @Override
                public void onEvent(FreeSpinsBonusErrorResponse responseMessage) {
                    Logger.error("[FreeSpinsBonusErrorResponse] code: " + responseMessage.getData().getCommandCode()
                            + ", message: " + responseMessage.getData().getMessage());
                    networkManager.clearMessageHandlers(FreeSpinsBonusResponse.class);
                    // The round's error path refunds nothing here, since bonus rounds are not
                    // charged, and the platform is told the error is not fatal.
                    callback.error();
                    platformMessenger.sendGameErrorNotification(false);
                }
            }, FreeSpinsBonusErrorResponse.class);

            networkManager.registerEventHandler(new IDisposableEventHandler<FreeSpinsBonusResponse>() {
                @Override
                public void onEvent(FreeSpinsBonusResponse responseMessage) {
                    networkManager.clearMessageHandlers(FreeSpinsBonusErrorResponse.class);
                    // The spin request is sent only after the bonus reply arrives, with its own
                    // handlers and timeout.
                    _fetchReelStops(callback);
                }
            }, FreeSpinsBonusResponse.class);

            gameService.freeSpinsBonus();
        } else {
            _fetchReelStops(callback);
        }
    }

    // fetches reel stops with the regular spin request
    protected void _fetchReelStops(final ResultCallback<List<Integer>> callback) {
        // Calls the parent version directly, because calling fetchReelStops would re-enter this
        // override and, still in bonus mode, request the bonus again.
        super.fetchReelStops(callback);
    }
}
