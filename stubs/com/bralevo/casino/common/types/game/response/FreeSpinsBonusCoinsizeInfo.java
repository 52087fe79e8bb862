// Stand-in for the maker's casino free spins bonus coin size info: the bonus coin size and coins per line, as text.
package com.bralevo.casino.common.types.game.response;

import java.util.List;

public class FreeSpinsBonusCoinsizeInfo {

    private List<String> fsbCoinsize;

    public List<String> getFsbCoinsize() {
        return fsbCoinsize;
    }

    public void setFsbCoinsize(List<String> fsbCoinsize) {
        this.fsbCoinsize = fsbCoinsize;
    }
}
