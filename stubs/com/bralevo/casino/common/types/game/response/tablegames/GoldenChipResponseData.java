// Stand-in for the maker's casino golden chip response data: a chip value and how many of it the server holds.
package com.bralevo.casino.common.types.game.response.tablegames;

public class GoldenChipResponseData {

    private final Long value;
    private final long count;

    public GoldenChipResponseData(Long value, long count) {
        this.value = value;
        this.count = count;
    }

    public Long getValue() {
        return value;
    }

    public long getCount() {
        return count;
    }
}
