// Stand-in for the maker's utilities: the player's session data (mode, balance, game and login data, money format).
package com.bralevo.utils.game;

import com.bralevo.utils.game.model.GameLimits;
import com.bralevo.utils.game.model.balance.Balance;
import com.bralevo.utils.i18n.MoneyFormatter;

public class UserContext {

    public enum GameMode {
        DEMO, REAL, FOR_FUN, GAME_BONUS
    }

    /** A subclass may put its own balance here in its constructor. */
    protected Balance balance = new Balance();

    private final GameData gameData = new GameData();
    private final LoginData loginData = new LoginData();
    private GameMode gameMode;
    private MoneyFormatter moneyFormatter;

    /** Null until set. */
    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public Balance getBalance() {
        return balance;
    }

    public GameData getGameData() {
        return gameData;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    /** Null until set. */
    public MoneyFormatter getMoneyFormatter() {
        return moneyFormatter;
    }

    public void setMoneyFormatter(MoneyFormatter moneyFormatter) {
        this.moneyFormatter = moneyFormatter;
    }

    /** The game being played; starts with empty limits. */
    public static class GameData {

        private String gameCode;
        private String gameVersion;
        private GameLimits limits = new GameLimits();
        private boolean broken;

        public String getGameCode() {
            return gameCode;
        }

        public void setGameCode(String gameCode) {
            this.gameCode = gameCode;
        }

        public String getGameVersion() {
            return gameVersion;
        }

        public void setGameVersion(String gameVersion) {
            this.gameVersion = gameVersion;
        }

        public GameLimits getLimits() {
            return limits;
        }

        public void setLimits(GameLimits limits) {
            this.limits = limits;
        }

        /** Whether the casino holds an unfinished round of this game. */
        public boolean isBroken() {
            return broken;
        }

        public void setBroken(boolean broken) {
            this.broken = broken;
        }

        /** The casino client's own flag; nothing here reads it. */
        public void setReadyToPlay(boolean readyToPlay) {
        }
    }

    /** The player's login. */
    public static class LoginData {

        private String userName;
        private String sessionId;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
