/*
 * Keeps the table limit rows decoded from a server GameLimitsInfo and the row currently chosen.
 * The constructor calls the subclass's initLimits to fill them, and this runs before the
 * subclass's field initializers.
 */
package com.bralevo.ngm.game.common.table.net;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;

import java.util.List;

public abstract class AbstractServerBetLimits<T> {

    protected T currentLimits;
    protected List<T> limits;

    public AbstractServerBetLimits(GameLimitsInfo serverLimitsInfo) {
        initLimits(serverLimitsInfo);
    }

    public List<T> getLimits(String sortColumn) {
        return limits;
    }

    public T getCurrentLimits() {
        return currentLimits;
    }

    /**
     * A null list or an index outside it, such as -1 for no row, keeps the current selection.
     */
    public void setCurrentLimitsIndex(int index) {
        if (limits != null && index >= 0 && index < limits.size()) {
            currentLimits = limits.get(index);
        }
    }

    /**
     * The login helper checks this before reading the current row's bets.
     */
    public boolean isLimitsSelected() {
        return currentLimits != null;
    }

    protected abstract void initLimits(GameLimitsInfo serverLimitsInfo);
}
