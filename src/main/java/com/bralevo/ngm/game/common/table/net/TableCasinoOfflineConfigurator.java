/*
 * Answers each GameLimitsRequest of the offline server from the local configuration rather than a
 * server. Min and max bet, alternative limits and roulette limits come from the table
 * configuration's limits section. Coin sizes come from the common configuration. The per-position
 * bets and fun notice fields are set to zero.
 */
package com.bralevo.ngm.game.common.table.net;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.net.CasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;

public class TableCasinoOfflineConfigurator extends CasinoOfflineConfigurator {

    public TableCasinoOfflineConfigurator(GameConfiguration config) {
        super(config);
    }

    @Override
    protected void addGameLimitsResponseCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(GameLimitsRequest.class, new OfflineServer.SingleResponseCreator<GameLimitsRequest, GameLimitsResponse>() {
            @Override
            public GameLimitsResponse createSingleResponse(GameLimitsRequest request) {
                GameLimitsResponse response = new GameLimitsResponse(new GameLimitsInfo());

                // config is cast on every use, so the configuration given to the constructor must
                // be a TableGameConfiguration or each limits request fails with a
                // ClassCastException.
                response.getData().setMaxBet(((TableGameConfiguration)config).getLimits().getMaxBet());
                response.getData().setMinBet(((TableGameConfiguration)config).getLimits().getMinBet());
                response.getData().setMaxPosBet(0L);
                response.getData().setMinPosBet(0L);
                response.getData().setFunNoticeGames(0);
                response.getData().setFunNoticePayouts(0);
                response.getData().setCoinSizes(config.getCoinSizes());
                response.getData().setAltLimits(((TableGameConfiguration)config).getLimits().getAltLimits());
                response.getData().setRouletteLimits(((TableGameConfiguration)config).getLimits().getRouletteLimits());

                return response;
            }
        });
    }
}
