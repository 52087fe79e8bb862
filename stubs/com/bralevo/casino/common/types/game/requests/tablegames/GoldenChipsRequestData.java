// Stand-in for the maker's casino golden chips request data: the golden chips of a table bet.
package com.bralevo.casino.common.types.game.requests.tablegames;

import java.util.List;

public class GoldenChipsRequestData {

    private final List<GoldenChipRequestData> goldenChips;

    public GoldenChipsRequestData(List<GoldenChipRequestData> goldenChips) {
        this.goldenChips = goldenChips;
    }
}
