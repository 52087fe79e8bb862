package demo.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.math.AbstractWinCalculator;
import com.bralevo.ngm.game.common.slot.event.BonusEvent;
import com.bralevo.ngm.game.common.slot.event.ReSpinEvent;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.state.BonusMode;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.state.ReSpinMode;
import com.bralevo.ngm.game.common.slot.utils.SlotUtils;

import java.util.Collections;
import java.util.List;

/**
 * The example slot's own features, won as free spins are, by the round's display: the wild on the
 * middle reel gives one re-spin with that reel as its trigger (not in free spins or a re-spin),
 * and three bonus symbols give the bonus. It returns no wins.
 */
public class DemoFeaturesCalculator extends AbstractWinCalculator {

    private final SlotGameConfiguration config;
    private final IBaseGameState gameState;

    public DemoFeaturesCalculator(SlotGameConfiguration config, IBaseGameState gameState, float priority) {
        super(priority);
        this.config = config;
        this.gameState = gameState;
    }

    @Override
    public List<IRoundWin> calculate(IDisplay display) {
        int middleReel = display.getWidth() / 2;
        if (!gameState.isFreeSpins() && gameState.getReSpinMode() == null) {
            for (int y = 0; y < display.getHeight(); y++) {
                if (display.getSymbolPayoutId(middleReel, y).equals(config.getWildSymbolId())) {
                    GameContext.eventBus().fireEvent(new ReSpinEvent(new ReSpinMode(1, Collections.singletonList(middleReel))));
                    break;
                }
            }
        }
        if (config.getBonusSymbolId() != null && SlotUtils.getSymbolCount(display, config.getBonusSymbolId()) >= 3) {
            GameContext.eventBus().fireEvent(new BonusEvent(new BonusMode()));
        }
        return null;
    }
}
