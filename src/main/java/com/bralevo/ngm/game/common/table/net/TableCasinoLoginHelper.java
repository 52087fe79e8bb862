/*
 * Logs in to a table game. The player's chosen table limits, when present, replace the server's
 * min and max bet. Then the visible chip denominations are derived and stored in the same
 * GameLimits object the request is sent from. getCurrencyCoinSizes picks a sorted coin list for
 * the player's currency. prepareCoinSizes cuts from that list a window of at most visibleCoinCount
 * coins, bounded by the min and max bet and optionally padded.
 */
package com.bralevo.ngm.game.common.table.net;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.net.CasinoLoginHelper;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.utils.game.model.GameLimits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TableCasinoLoginHelper<T extends ResponseMessage> extends CasinoLoginHelper<T> {

    public TableCasinoLoginHelper(Class<T> brokenDataClass) {
        super(brokenDataClass);
    }

    /**
     * The table limits the player joined (the game's AbstractServerBetLimits of GameLimitsInfo
     * under "limits") replace the server's min and max bet, for the coin sizes and the login.
     * Coin sizes are computed first, so a configuration that yields none throws before the timeout
     * starts or the request is sent.
     */
    @Override
    protected void performLogin() {
        GameLimits limits = userContext.getGameData().getLimits();
        AbstractServerBetLimits<?> tableLimits = GameContext.get("limits");
        if (tableLimits != null && tableLimits.isLimitsSelected()) {
            GameLimitsInfo chosen = (GameLimitsInfo) tableLimits.getCurrentLimits();
            limits.setMinBet(chosen.getMinBet());
            limits.setMaxBet(chosen.getMaxBet());
        }
        prepareCoinSizes();
        timeout.start(TableGameLoginRequest.class);
        gameService.tableGameLogin(userContext.getGameData().getGameCode(), limits.getMinBet(), limits.getMaxBet(),
                limits.getMinPosBet(), limits.getMaxPosBet(), userContext.getGameData().getGameVersion(), 0);
    }

    /**
     * Starts from the common coin list. When a per-currency map is configured, it swaps in the
     * entry for the player's uppercased currency, or the "default" entry if that currency has
     * none. A missing default leaves a null list, which fails in the sort.
     */
    protected List<Integer> getCurrencyCoinSizes() {
        List<Integer> coinSizes = config.getCoinSizes();
        Map<String, List<Integer>> currencyCoinSizes = ((TableGameConfiguration) config).getCurrencyCoinSizes();
        if (currencyCoinSizes != null && !currencyCoinSizes.isEmpty()) {
            String currency = userContext.getBalance().getCurrency().toUpperCase();
            if (currencyCoinSizes.get(currency) != null) {
                coinSizes = currencyCoinSizes.get(currency);
            } else {
                coinSizes = currencyCoinSizes.get("default");
            }
        }
        // Sorts the chosen list in place, so a list held by the configuration itself becomes
        // ascending. The window and the maxBet cut-off in prepareCoinSizes depend on this order.
        Collections.sort(coinSizes);
        return coinSizes;
    }

    protected void prepareCoinSizes() {
        List<Integer> currencyCoinSizes = getCurrencyCoinSizes();

        // Bets are truncated to whole units, and a zero limit falls back to the first or last
        // configured coin.
        int minBet = (int) userContext.getGameData().getLimits().getMinBet();
        int maxBet = (int) userContext.getGameData().getLimits().getMaxBet();

        if (minBet == 0) {
            minBet = config.getCoinSizes().get(0);
        }

        if (maxBet == 0) {
            maxBet = config.getCoinSizes().get(config.getCoinSizes().size() - 1);
        }

        // Breaks minBet greedily into configured coins, from the last index down, and keeps any
        // remainder no coin covers. With coins [1, 5, 25, 100] and minBet 30 this gives 25 and 5
        // with nothing left. With coins [5, 25] and minBet 7 it gives 5 with 2 left.
        List<Integer> addends = new ArrayList<>();
        int sum = minBet;
        for (int i = config.getCoinSizes().size() - 1; i >= 0; i--) {
            int coin = config.getCoinSizes().get(i);
            while (sum >= coin) {
                addends.add(coin);
                sum -= coin;
            }
        }

        if (sum > 0) {
            addends.add(sum);
        }

        // Only an exact split moves the start: the window opens at the first currency coin at
        // least as large as the smallest addend. For addends 5 and 25 and currency coins [1, 2, 5,
        // 10, 25], it opens at index 2. A remainder keeps index 0.
        int startIndex = 0;
        if (sum == 0 && addends.size() > 0) {
            Collections.sort(addends);
            for (int i = 0; i < currencyCoinSizes.size(); i++) {
                if (currencyCoinSizes.get(i) >= addends.get(0)) {
                    startIndex = i;
                    break;
                }
            }
        }

        // Takes consecutive coins from startIndex, up to visibleCount of them, and stops at the
        // first coin above maxBet. With start 2, visibleCount 5 and maxBet 10 the list above
        // yields [5, 10]. A visibleCount of 0 yields none.
        int visibleCount = ((TableGameConfiguration) config).getVisibleCoinCount();
        List<Integer> coinSizes = new ArrayList<>();
        for (int i = startIndex; i < currencyCoinSizes.size(); i++) {
            if (coinSizes.size() != visibleCount) {
                if (currencyCoinSizes.get(i) <= maxBet) {
                    coinSizes.add(currencyCoinSizes.get(i));
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        // Modes 1 and 2 fill a short list with coins just below startIndex, then re-sort. Mode 2
        // then appends coins from currencyCoinSizes at the index equal to the current list size. Other
        // values add nothing.
        int showAdditionalTableChips = ((TableGameConfiguration) config).getShowAdditionalTableChips();
        if (showAdditionalTableChips == 1 || showAdditionalTableChips == 2) {
            if (coinSizes.size() < visibleCount) {
                if (startIndex > 0) {
                    // Walks down from startIndex until the list is full or index 0 is used. In the
                    // example this adds 2 and 1, and the sort gives [1, 2, 5, 10].
                    while (coinSizes.size() < visibleCount) {
                        if (startIndex > 0) {
                            startIndex--;
                            coinSizes.add(currencyCoinSizes.get(startIndex));
                        } else {
                            break;
                        }
                    }
                    Collections.sort(coinSizes);
                }
                if (showAdditionalTableChips == 2) {
                    if (coinSizes.size() < visibleCount) {
                        // In the example the index becomes 3 and 25 is appended, giving five
                        // coins. Unlike the first pass, this one does not compare against maxBet.
                        startIndex = coinSizes.size() - 1;
                        while (coinSizes.size() < visibleCount) {
                            if (startIndex < currencyCoinSizes.size() - 1) {
                                startIndex++;
                                coinSizes.add(currencyCoinSizes.get(startIndex));
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Thrown before setCoinSizes, so the stored coin sizes stay as they were.
        if (coinSizes.isEmpty()) {
            throw new IllegalArgumentException("Coin size is empty. Seems like wrong configuration. Min Currency coin size: " + currencyCoinSizes.toString());
        }

        userContext.getGameData().getLimits().setCoinSizes(coinSizes);

    }

}
