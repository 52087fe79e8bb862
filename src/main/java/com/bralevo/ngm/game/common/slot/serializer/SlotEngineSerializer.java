package com.bralevo.ngm.game.common.slot.serializer;

import com.bralevo.ngm.game.common.core.utils.Serializer;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.model.Bet;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;
import com.bralevo.utils.json.JsonSerializer;

import java.util.List;

/**
 * Saves and restores a slot engine's bet (lines, coins per line and coin size) and its reel stops
 * as one flat JSON object. write adds the three bet fields only when the engine has a bet, and
 * adds the stops array only when the display returns stops. parse reads the same keys and applies
 * each non-null value: bet fields go through a cast to Bet, and reel stops go into a display
 * update. Keys are the enum constant names, so renaming a constant changes the stored format, and
 * data written under the old name can no longer be read.
 */
public class SlotEngineSerializer implements Serializer {

    protected SlotEngine slotEngine;

    public SlotEngineSerializer(SlotEngine slotEngine) {
        this.slotEngine = slotEngine;
    }

    @Override
    public String write() {
        JsonSerializer json = new JsonSerializer().object();

        writeLines(json);//bet
        writeCoinsOnLine(json);//bet
        writeCoinNominal(json);//bet
        // Reel stops are written last, after the bet fields, under their own array key.
        writeReelStops(json);

        return json.end().write();
    }

    private void writeCoinNominal(JsonSerializer json) {
        IBet bet = slotEngine.getBet();
        if (bet != null) {
            json.value(Key.coinNominal.toString(), bet.getCoinSize());
        }
    }

    private void writeCoinsOnLine(JsonSerializer json) {
        IBet bet = slotEngine.getBet();
        if (bet != null) {
            json.value(Key.coinOnLine.toString(), bet.getCoinsPerLine());
        }
    }

    private void writeLines(JsonSerializer json) {
        IBet bet = slotEngine.getBet();
        if (bet != null) {
            json.value(Key.lines.toString(), bet.getLines());
        }
    }

    private void writeReelStops(JsonSerializer json) {
        List<Integer> reelStops = slotEngine.getDisplay().getReelStops();
        if (reelStops != null) {
            json.array(Key.stops.toString(), reelStops);
        }
    }

    @Override
    public void parse(String data) {

        // The parse order mirrors write: bet fields first, then the stops.
        JsonParser jsonParser = new JsonParser(data);
        JsonObject jsonObject = jsonParser.getObject();

        parseLines(jsonObject.getInteger(Key.lines.toString()));
        parseCoinsOnLine(jsonObject.getInteger(Key.coinOnLine.toString()));
        parseCoinNominal(jsonObject.getInteger(Key.coinNominal.toString()));

        parseReelStops(jsonObject.getArray(Key.stops.toString(), Integer.class));
    }

    private void parseCoinNominal(Integer coinSize) {
        if (coinSize != null) {
            // The cast requires the engine's bet to be a Bet, the type that has the setters.
            Bet bet = (Bet) slotEngine.getBet();
            bet.setCoinSize(coinSize);
        }
    }

    private void parseCoinsOnLine(Integer coinsPerLine) {
        if (coinsPerLine != null) {
            Bet bet = (Bet) slotEngine.getBet();
            bet.setCoinsPerLine(coinsPerLine);
        }
    }

    private void parseLines(Integer lines) {
        if (lines != null) {
            Bet bet = (Bet) slotEngine.getBet();
            bet.setLines(lines);
        }
    }

    private void parseReelStops(List<Integer> stopList) {
        if (stopList != null) {
            // The stored stops go to the display, which redraws the reels at those positions.
            slotEngine.getDisplay().update(stopList);
        }
    }

    private enum Key {
        stops, lines, coinOnLine, coinNominal, totalWin
    }

}
