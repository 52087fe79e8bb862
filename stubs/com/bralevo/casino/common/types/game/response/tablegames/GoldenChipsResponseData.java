// Stand-in for the maker's casino golden chips response data: the golden chips of a table bet as the server holds it.
package com.bralevo.casino.common.types.game.response.tablegames;

import java.util.List;

public class GoldenChipsResponseData {

    private final List<GoldenChipResponseData> goldenChips;

    public GoldenChipsResponseData(List<GoldenChipResponseData> goldenChips) {
        this.goldenChips = goldenChips;
    }

    public List<GoldenChipResponseData> getGoldenChips() {
        return goldenChips;
    }
}
