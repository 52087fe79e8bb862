// Stand-in for the maker's casino slot games service: the slot calls the casino client turns into request messages.
package com.bralevo.casino.client.game.proxy.api.slotgames;

import java.util.List;

public interface ISlotgamesService {

    void spin(String sessionId, String spinType, long totalBet, int coinsPerLine, List<Integer> selectedLines);
}
