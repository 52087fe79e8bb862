// Stand-in for the maker's casino spin info: the reel stops of a spin.
package com.bralevo.casino.common.types.game.response;

import java.util.List;

public class SpinInfo {

    private List<Integer> results;

    public List<Integer> getResults() {
        return results;
    }

    public void setResults(List<Integer> results) {
        this.results = results;
    }
}
