/*
 * Lets slot games choose a starting coin index from the server's game limits and log in with a
 * slot-specific request. addHandlers registers a GameLimitsResponse handler and then adds the
 * parent's handlers. performLogin starts a timeout for SlotGameLoginRequest and then sends the
 * login, using the limits and identifiers from the user context and the coin size from the shared
 * config.
 */
package com.bralevo.ngm.game.common.slot.net;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.SlotGameLoginRequest;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.common.core.net.CasinoLoginHelper;
import com.bralevo.utils.game.model.GameLimits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlotCasinoLoginHelper<T extends ResponseMessage> extends CasinoLoginHelper<T> {

    public SlotCasinoLoginHelper(Class<T> brokenDataClass) {
        super(brokenDataClass);
    }

    @Override
    protected void addHandlers() {
        networkManager.registerEventHandler(new IEventHandler<GameLimitsResponse>() {
            @Override
            public void onEvent(GameLimitsResponse message) {
                // The coin index is set only on the first login, so a later limits response keeps
                // the index already chosen.
                if (isFirstLogin()) {
                    if (message.getData().getCoinSizes() != null && !message.getData().getCoinSizes().isEmpty()) {

                        // The copy is sorted, so the message's own list keeps its order.
                        List<Integer> coins = new ArrayList<>(message.getData().getCoinSizes());
                        int firstCoin = coins.get(0);
                        Collections.sort(coins);
                        // The index is the position of the server's first listed coin in ascending
                        // order: for sizes [5, 1, 10], firstCoin is 5, sorted is [1, 5, 10], and
                        // the index is 1.
                        config.setCoinIndex(coins.indexOf(firstCoin));

                    } else {
                        // A null or empty coin list falls back to index 0.
                        config.setCoinIndex(0);
                    }
                }
            }
        }, GameLimitsResponse.class);

        super.addHandlers();
    }

    @Override
    protected void performLogin() {
        GameLimits gameLimits = userContext.getGameData().getLimits();
        // The timeout starts before the request is sent.
        timeout.start(SlotGameLoginRequest.class);
        gameService.slotGameLogin(userContext.getLoginData().getSessionId(), userContext.getGameData().getGameCode(),
                gameLimits.getMinBet(), gameLimits.getMaxBet(),
                gameLimits.getMinPosBet(), gameLimits.getMaxPosBet(),
                userContext.getGameData().getGameVersion(), config.getCoinSize());
    }
}
