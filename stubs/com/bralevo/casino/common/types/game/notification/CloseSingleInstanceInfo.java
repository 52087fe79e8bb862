// Stand-in for the maker's casino close-single-instance info: the broken game the closed session left, if any.
package com.bralevo.casino.common.types.game.notification;

public class CloseSingleInstanceInfo {

    private String brokenGameCode;

    public String getBrokenGameCode() {
        return brokenGameCode;
    }

    public void setBrokenGameCode(String brokenGameCode) {
        this.brokenGameCode = brokenGameCode;
    }
}
