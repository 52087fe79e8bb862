package demo.table;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.ngm.game.common.table.net.AbstractServerBetLimits;

import java.util.ArrayList;

/**
 * The table limits to choose from: the server's limits first, then its alternative limits.
 */
public class DemoTableLimits extends AbstractServerBetLimits<GameLimitsInfo> {

    public DemoTableLimits(GameLimitsInfo serverLimitsInfo) {
        super(serverLimitsInfo);
    }

    @Override
    protected void initLimits(GameLimitsInfo serverLimitsInfo) {
        limits = new ArrayList<>();
        limits.add(serverLimitsInfo);
        limits.addAll(serverLimitsInfo.getAltLimits());
    }

    /**
     * The limits the player chose, or the server's until a choice is made.
     */
    public GameLimitsInfo getTableLimits() {
        return isLimitsSelected() ? currentLimits : limits.get(0);
    }
}
