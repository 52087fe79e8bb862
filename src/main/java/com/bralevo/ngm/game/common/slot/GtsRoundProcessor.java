/*
 * Fills the two abstract round steps with empty bodies, so the shared flow still clears the win
 * and charges a base-round bet before spin reaches them.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;

import java.util.List;

/**
 * Round processor used for GTS, with no server exchange: cheats are ignored and fetchReelStops
 * calls neither callback method.
 */
public class GtsRoundProcessor extends AbstractRoundProcessor {

    protected INetworkManager networkManager;

    public GtsRoundProcessor(SlotEngine slotEngine, IBaseGameState gameState, EventBus eventBus, INetworkManager networkManager) {
        super(slotEngine, gameState, eventBus);
        this.networkManager = networkManager;
    }

    @Override
    protected void sendCheatRequest(List<Integer> reelStops) {
    }

    /**
     * Because no callback method is called, spin never reaches reelStopsReceived or returnBet.
     */
    @Override
    protected void fetchReelStops(ResultCallback<List<Integer>> callback) {
    }
}
