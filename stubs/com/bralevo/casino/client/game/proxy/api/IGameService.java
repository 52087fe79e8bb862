// Stand-in for the maker's casino game service: the game calls the casino client turns into request messages.
package com.bralevo.casino.client.game.proxy.api;

public interface IGameService {

    void killGameWindowSession(String gameCode, String windowId);

    void getBrokenGames(String sessionId);

    void reserveBrokenGame(String gameCode);

    void gameLimits(String gameCode);

    void slotGameLogin(String sessionId, String gameCode, long minBet, long maxBet, long minPosBet, long maxPosBet,
                       String gameVersion, Integer coinSize);

    void tableGameLogin(String gameCode, long minBet, long maxBet, long minPosBet, long maxPosBet,
                        String gameVersion, int coinSize);

    void closeSingleInstanceGame(String gameCode);

    void gameLogout(String gameCode);

    void chat(String sessionId, String chatMessage);

    void freeSpinsBonus();

    void freeSpinsBonusCoinsize();

    void marvelJackpotGame();
}
