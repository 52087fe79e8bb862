// Stand-in for the maker's casino golden chip request data: a chip value and how many of it are bet.
package com.bralevo.casino.common.types.game.requests.tablegames;

public class GoldenChipRequestData {

    private final long value;
    private final long count;

    public GoldenChipRequestData(long value, long count) {
        this.value = value;
        this.count = count;
    }
}
