/*
 * Extends the base slot parser: after the base fields are parsed, it reads the "tv_game_config"
 * object into a TVSlotGameConfiguration. Each integer timing value is set only when present, so
 * absent keys keep the configuration's own values. "stop_reel_order" is an array of integer arrays
 * and becomes a list of stop orders. A missing "tv_game_config" object is reported through
 * missingPropertyError.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.slot.TVSlotGameConfiguration;

import java.util.ArrayList;
import java.util.List;

public class TVSlotConfigurationParser extends SlotConfigurationParser {

    public TVSlotConfigurationParser(JsonObject gameConfig) {
        super(gameConfig);
    }

    /**
     * Builds a new configuration on every call.
     */
    @Override
    public TVSlotGameConfiguration getConfig() {
        TVSlotGameConfiguration config = new TVSlotGameConfiguration();
        parse(config);
        return config;
    }

    protected void parse(TVSlotGameConfiguration config) {
        // Base fields are parsed first, then the TV section on the same object.
        super.parse(config);
        parseTVConfiguration(config);
    }


    private void parseTVConfiguration(TVSlotGameConfiguration config) {
        JsonObject tvConfigObject = gameConfig.getObject("tv_game_config");
        if (tvConfigObject != null) {
            Integer startSpinDelay = tvConfigObject.getInt("start_spin_delay");
            if (startSpinDelay != null) {
                config.setStartSpinDelay(startSpinDelay);
            }
            Integer changeSymbolPeriod = tvConfigObject.getInt("change_symbol_period");
            if (changeSymbolPeriod != null) {
                config.setChangeSymbolPeriod(changeSymbolPeriod);
            }
            Integer spinningAfterReelsStops = tvConfigObject.getInt("spinning_after_reelstops_period");
            if (spinningAfterReelsStops != null) {
                config.setSpinningAfterReelsStopsPeriod(spinningAfterReelsStops);
            }
            Integer stopReelsPeriod = tvConfigObject.getInt("stop_reels_period");
            if (stopReelsPeriod != null) {
                config.setStopReelsPeriod(stopReelsPeriod);
            }
            Integer anticipationTime = tvConfigObject.getInt("anticipation_time");
            if (anticipationTime != null) {
                config.setAnticipationTime(anticipationTime);
            }
            // When the key exists but getArray gives null, an empty list of orders is still set.
            if (tvConfigObject.containsKey("stop_reel_order")) {
                List<List<Integer>> reelStopOrders = new ArrayList<>();
                JsonArray reelStopOrdersJson = tvConfigObject.getArray("stop_reel_order");
                if (reelStopOrdersJson != null) {
                    for (int i = 0; i < reelStopOrdersJson.length(); i++) {
                        reelStopOrders.add(getIntList(reelStopOrdersJson.getArray(i)));
                    }
                }
                config.setReelStopOrders(reelStopOrders);
            }
        } else {
            missingPropertyError("tv_game_config");
        }
    }
}
