/*
 * Builds a SlotEngine from a configuration, the user's balance and a win range resolver, then
 * registers the standard win calculators. createSlotEngine calls createWinRangeResolver,
 * getDisplay and configureSlotEngine in that order, and subclasses can override each of these
 * hooks. The payline calculator is always added, while the scatter and free-spins calculators are
 * added only when the configuration enables them.
 */
package com.bralevo.ngm.game.common.slot.engine;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.math.FreeSpinsCalculator;
import com.bralevo.ngm.game.common.slot.engine.math.PaylineWinCalculator;
import com.bralevo.ngm.game.common.slot.engine.math.ScatterWinCalculator;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.utils.ISlotWinRangeResolver;
import com.bralevo.ngm.game.common.slot.utils.JmmWinRangeResolver;
import com.bralevo.utils.game.UserContext;

public class SlotEngineProducer {

    protected UserContext userContext;
    /**
     * Used only when constructing the free-spins calculator.
     */
    protected IBaseGameState gameState;

    /**
     * Constructs a new SlotEngineProducer.
     * @param userContext user context for access to balance of the user.
     * @param gameState state of the game.
     * @param eventBus not used.
     * @deprecated use {@link #SlotEngineProducer(UserContext, IBaseGameState)} instead
     */
    @Deprecated
    public SlotEngineProducer(UserContext userContext, IBaseGameState gameState, EventBus eventBus) {
        this(userContext, gameState);
    }

    public SlotEngineProducer(UserContext userContext, IBaseGameState gameState) {
        this.userContext = userContext;
        this.gameState = gameState;
    }
    
    public SlotEngine createSlotEngine(SlotGameConfiguration seConfig) {
        ISlotWinRangeResolver winRangeResolver = createWinRangeResolver(seConfig);
        // The null returned by getDisplay makes SlotEngine build its default display from the
        // configuration.
        SlotEngine slotEngine = new SlotEngine(seConfig, userContext.getBalance(), winRangeResolver, getDisplay());
        configureSlotEngine(slotEngine);
        return slotEngine;
    }

    protected IDisplay getDisplay() {
        return null;
    }

    protected ISlotWinRangeResolver createWinRangeResolver(SlotGameConfiguration seConfig) {
        return new JmmWinRangeResolver(seConfig.getWinRanges());
    }

    protected void configureSlotEngine(SlotEngine slotEngine) {
        //line win calculator
        PaylineWinCalculator paylineCalc = new PaylineWinCalculator(slotEngine.getConfig(), slotEngine, 1f);
        slotEngine.addCalculator(paylineCalc);
        
        // scatter win calculator
        if (slotEngine.getConfig().isScattersPayable()) {
            ScatterWinCalculator scatterCalc = new ScatterWinCalculator(slotEngine.getConfig(), 2f);
            slotEngine.addCalculator(scatterCalc);
        }

        // freespins win calculator
        if (slotEngine.getConfig().isFreeSpinsSupported()) {
            // Unlike the other calculators, this one also gets the game state and the event bus
            // from the game context.
            FreeSpinsCalculator freeSpinsCalc = new FreeSpinsCalculator(slotEngine.getConfig(), gameState, GameContext.eventBus(), 3f);
            slotEngine.addCalculator(freeSpinsCalc);
        }
    }

}
