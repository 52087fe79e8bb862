// Stand-in for the maker's casino free spins bonus error: the server's error code and message.
package com.bralevo.casino.common.types.game.response;

public class FreeSpinsBonusError {

    private final int commandCode;
    private final String message;

    public FreeSpinsBonusError(int commandCode, String message) {
        this.commandCode = commandCode;
        this.message = message;
    }

    public int getCommandCode() {
        return commandCode;
    }

    public String getMessage() {
        return message;
    }
}
