/*
 * Static helpers for slot logic: circular slices of reel strips, counting symbols on a display,
 * and converting between UI symbol ids and payout ids. The conversions only happen when the
 * configuration turns on combined symbols; otherwise ids pass through unchanged. The configuration
 * is fetched once from GameContext and then kept in a static field shared by all callers.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.Symbol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SlotUtils {

    private static SlotGameConfiguration config;

    public static SlotGameConfiguration getConfiguration() {
        // After the first successful fetch, the cached object is returned and GameContext is not
        // consulted again.
        if (config == null) {
            config = GameContext.<SlotGameConfiguration>get(CommonConsts.Key.CONFIGURATION);
        }
        return config;
    }

    public static List<Integer> getReelSymbolIdsByRange(Reel reel, int from, int to) {
        List<Integer> src = reel.getSymbols();
        // The reel's symbols are copied into a new list before slicing.
        List<Integer> reelSymbols = new ArrayList<>(src.size());
        for (Integer symbol : src) {
            reelSymbols.add(symbol);
        }
        return circularCopyOfRange(reelSymbols, from, to);
    }

    public static <T> List<T> circularCopyOfRange(List<T> src, int from, int to) {
        from = validateReelStop(from, src.size());
        to = validateReelStop(to, src.size());
        final List<T> list;
        // If from is past to, the range wraps. With size 10, from 8 and to 1: len = 10 + 1 - 8 + 1
        // = 4, giving indices 8, 9, 0, 1. Both ends are inclusive, so from == to gives one
        // element, and a whole strip cannot be requested because to = size wraps to 0.
        if (from > to) {
            int len = src.size() + to - from + 1;
            list = new ArrayList<>(len);
            for (int i = from; i < src.size(); i++) {
                list.add(src.get(i));
            }
            for (int i = 0; i <= to; i++) {
                list.add(src.get(i));
            }
        } else {
            int len = to - from + 1;
            list = new ArrayList<>(len);
            for (int i = from; i <= to; i++) {
                list.add(src.get(i));
            }
        }
        return list;
    }

    // Wraps a stop position into the range [0, size)
    public static int validateReelStop(int stop, int size) {
        // For example, stop -1 with size 10 gives (-1 + 10) % 10 = 9, and stop 12 gives 2. size
        // must be nonzero, since modulo by zero throws ArithmeticException.
        return stop < 0 ? (stop % size + size) % size : stop % size;
    }

    public static int getSymbolCount(IDisplay display, int symbolId) {
        int count = 0;
        for (int x = 0; x < display.getWidth(); x++) {
            for (int y = 0; y < display.getHeight(); y++) {
                // Cells are compared by payout id, so with combined symbols every UI symbol that
                // shares the payout id is counted.
                int symbolPayoutId = display.getSymbolPayoutId(x, y);
                if (symbolId == symbolPayoutId) {
                    count++;
                }
            }
        }
        return count;
    }

    public static Integer getSymbolUIId(Integer payoutId) {
        if (getConfiguration().isCombinedSymbolsSupported() && payoutId != null) {
            Map<Integer, Symbol> symbols = getConfiguration().getSymbols();
            // The first key whose symbol has this payout id is returned. Because HashMap iteration
            // order is unspecified, the chosen id is arbitrary when several UI symbols share a
            // payout id.
            for (Integer uiId : symbols.keySet()) {
                if (symbols.get(uiId).getPayoutId().intValue() == payoutId.intValue()) {
                    return uiId;
                }
            }
        }
        return payoutId;
    }

    public static List<Integer> getSymbolUIIds(Integer payoutId) {
        List<Integer> ids = new ArrayList<>();
        if (getConfiguration().isCombinedSymbolsSupported() && payoutId != null) {
            Map<Integer, Symbol> symbols = getConfiguration().getSymbols();
            for (Integer uiId : symbols.keySet()) {
                if (symbols.get(uiId).getPayoutId().intValue() == payoutId.intValue()) {
                    ids.add(uiId);
                }
            }
        }
        if (ids.isEmpty()) {
            // When nothing matches, or combined symbols are off, the list holds the given id
            // itself, which may be null.
            ids.add(payoutId);
        }
        return ids;
    }

    public static Integer getSymbolPayoutId(Integer uiId) {
        if (getConfiguration().isCombinedSymbolsSupported() && uiId != null) {
            Symbol symbol = getConfiguration().getSymbols().get(uiId);
            if (symbol != null) {
                return symbol.getPayoutId();
            }
        }
        // Ids that are unknown or null, and all ids when combined symbols are off, are returned
        // unchanged.
        return uiId;
    }

}
