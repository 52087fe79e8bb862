/*
 * Holds the slot game's current bet, reel display and win calculators, and checks bets against the
 * balance and the game limits. The constructor takes a display or builds one, fills it with random
 * stops, reads limits from the user context and seeds the bet from the configuration. It then
 * subscribes to the bet-change events the configuration enables. Each accepted change mutates the
 * shared bet and fires update and BetChangedEvent notifications. calculate runs the registered
 * calculators over the display in ascending priority, while saveBet and restoreBet keep a stack of
 * bets and reset returns display and bet to the configured defaults.
 */
package com.bralevo.ngm.game.common.slot.engine;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.InsufficientBalanceEvent;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.slot.CombinedSymbolsDisplay;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SimpleDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.math.IWinCalculator;
import com.bralevo.ngm.game.common.slot.event.BetChangedEvent;
import com.bralevo.ngm.game.common.slot.event.BetLimitExceededEvent;
import com.bralevo.ngm.game.common.slot.event.BetLimitTooLowEvent;
import com.bralevo.ngm.game.common.slot.event.BetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.SetBetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinsPerLineEvent;
import com.bralevo.ngm.game.common.slot.event.SetSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.event.UpdateCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.event.UpdateCoinsPerLineEvent;
import com.bralevo.ngm.game.common.slot.event.UpdateSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.model.Bet;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.utils.ISlotWinRangeResolver;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.model.GameLimits;
import com.bralevo.utils.game.model.balance.Balance;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Stack;
import java.util.TreeSet;

/**
 * Class for calculating win and whole game round. Handles game
 * resetting.
 */
public class SlotEngine implements GameResetEvent.Handler {

    protected SlotGameConfiguration config;
    protected Balance balance;
    protected ISlotWinRangeResolver winRangeResolver;
    protected EventBus eventBus;

    protected IDisplay display;
    private final GameLimits gameLimits;
  
    private Random random = new Random();
  
    protected Bet bet;
    /**
     * Ordered by CalculatorComparator, so calculators with equal priority count as duplicates:
     * adding a second one with the same priority leaves the set unchanged.
     */
    protected TreeSet<IWinCalculator> calculators;
  
    /**
     * Filled by saveBet and emptied last-in first-out by restoreBet.
     */
    protected Stack<Bet> betsStack;
  
    /**
     * Collects the registrations returned by eventBus.addHandler in attachBetHandlers.
     */
    protected List<HandlerRegistration> handlers;
  
    /**
     * Constructs a new SlotEngine.
     * @param config configuration for SlotEngine.
     * @param balance user balance.
     * @param eventBus not used, the event bus is taken from the game context.
     * @param winRangeResolver win range resolver for win range
     * determination.
     * @param display display used in the game.
     * @deprecated use {@link #SlotEngine(SlotGameConfiguration, Balance,
     * ISlotWinRangeResolver, IDisplay)} instead
     */
    @Deprecated
    public SlotEngine(SlotGameConfiguration config, Balance balance, ISlotWinRangeResolver winRangeResolver,
                      EventBus eventBus, IDisplay display) {
        this(config, balance, winRangeResolver, display);
    }

    /**
     * Constructs a new SlotEngine.
     * @param config configuration for SlotEngine.
     * @param balance user balance.
     * @param winRangeResolver win range resolver for win range
     * determination.
     * @param display display used in the game.
     */
    public SlotEngine(SlotGameConfiguration config, Balance balance, ISlotWinRangeResolver winRangeResolver, IDisplay display) {
        this.config = config;
        this.balance = balance;
        this.winRangeResolver = winRangeResolver;
        this.eventBus = GameContext.eventBus();
        
        // The display must be assigned before getRandomReelStops runs, since that method returns
        // null while display is null. createDefaultDisplay also relies on config being set just
        // above.
        this.display = display == null ? createDefaultDisplay() : display;
        this.display.update(getRandomReelStops());
        
        this.gameLimits = ((UserContext) GameContext.get("userContext")).getGameData().getLimits();

        // The initial bet comes from the configured coin size, coins per line and selected lines.
        this.bet = new Bet(config.getCoinSize(), config.getCoinsPerLine(), config.getSelectedLines());

        this.calculators = new TreeSet<IWinCalculator>(new CalculatorComparator());

        this.betsStack = new Stack<>();
        
        handlers = new ArrayList<>();
        
        // Runs last because the registered handlers append to handlers and read bet, which are
        // both created above.
        attachBetHandlers();
    }

    /**
     * Builds the display on the "general" reel set, using the combined-symbols variant only when
     * the configuration supports it.
     */
    protected IDisplay createDefaultDisplay() {
      int displayHeight = config.getDisplayHeight();
      List<Reel> reels = config.getReels().get("general");
      
      IDisplay display;
      if (config.isCombinedSymbolsSupported()) {
        display = new CombinedSymbolsDisplay(displayHeight, reels, config.getSymbols());
        }
        else {
        display = new SimpleDisplay(displayHeight, reels);
      }
      
      return display;
    }

    /**
     * Registers a handler only for each feature the configuration enables; with fixed lines, for
     * example, SetSelectedLinesEvent gets no handler here. Each handler computes the prospective
     * total as coin size × coins per line × lines, with the requested factor substituted, and
     * applies the change only when checkBalance allows it.
     */
    protected void attachBetHandlers() {
        if (config.isCoinSizeSupported()) {
            handlers.add(eventBus.addHandler(SetCoinSizeEvent.Handler.class, new SetCoinSizeEvent.Handler() {

                @Override
                public void handle(SetCoinSizeEvent event) {
                    // For example, a requested coin size of 2 with 5 coins per line and 10 lines
                    // gives a prospective total of 100.
                    long totalBet = event.getCoinSize() * bet.getCoinsPerLine() * bet.getLines();
                    if (checkBalance(totalBet, event.isSilentMode())) {
                        bet.setCoinSize(event.getCoinSize());
                        eventBus.fireEvent(new UpdateCoinSizeEvent(event.getCoinSize()));
                        eventBus.fireEvent(new BetChangedEvent(bet));
                    }
                }
            }));
        }

        if (config.isCoinsMultiplierSupported()) {
            handlers.add(eventBus.addHandler(SetCoinsPerLineEvent.Handler.class, new SetCoinsPerLineEvent.Handler() {

                @Override
                public void handle(SetCoinsPerLineEvent event) {
                    long totalBet = bet.getCoinSize() * event.getCoinsPerLine() * bet.getLines();
                    if (checkBalance(totalBet, event.isSilentMode())) {
                        bet.setCoinsPerLine(event.getCoinsPerLine());
                        eventBus.fireEvent(new UpdateCoinsPerLineEvent(event.getCoinsPerLine()));
                        eventBus.fireEvent(new BetChangedEvent(bet));
                    }
                }
            }));
        }

        if (!config.isFixedLines()) {
            handlers.add(eventBus.addHandler(SetSelectedLinesEvent.Handler.class, new SetSelectedLinesEvent.Handler() {

                @Override
                public void handle(SetSelectedLinesEvent event) {
                    long totalBet = bet.getCoinSize() * bet.getCoinsPerLine() * event.getSelectedLines();
                    if (checkBalance(totalBet, event.isSilentMode())) {
                        bet.setLines(event.getSelectedLines());
                        eventBus.fireEvent(new UpdateSelectedLinesEvent(event.getSelectedLines()));
                        eventBus.fireEvent(new BetChangedEvent(bet));
                    }
                }
            }));
        }
        if (config.isBetMaxSupported()) {
            handlers.add(eventBus.addHandler(SetBetMaxEvent.Handler.class, new SetBetMaxEvent.Handler() {

                @Override
                public void handle(SetBetMaxEvent event) {
                    // Bet max widens lines to the full payline count only when lines are
                    // selectable. With fixed lines it keeps the current lines, so only the
                    // notifications change.
                    int selectedLines;
                    if (!config.isFixedLines()) {
                        selectedLines = config.getPaylines().size();
                    } else {
                        selectedLines = bet.getLines();
                    }
                    long totalBet = bet.getCoinSize() * bet.getCoinsPerLine() * selectedLines;
                    // Always non-silent, so a rejected bet max always fires
                    // InsufficientBalanceEvent.
                    if (checkBalance(totalBet, false)) {
                        bet.setLines(selectedLines);
                        eventBus.fireEvent(new BetChangedEvent(bet));
                        eventBus.fireEvent(new BetMaxEvent(bet));
                    }
                }
            }));
        }

    }

    /**
     * The SPIN behaviour accepts any total, and so does a balance that covers the new total.
     * Otherwise BET_INCREASE accepts only totals not above the current one, and any other
     * behaviour accepts any total different from the current one. Example: balance 50, current
     * total 100; under BET_INCREASE a new total of 80 passes, while 120 is rejected and, unless
     * silent, fires InsufficientBalanceEvent carrying the current total.
     */
    protected boolean checkBalance(long totalBet, boolean silent) {
        boolean result = true;
        if (config.getInsufficientBalanceBehavior() != SlotGameConfiguration.InsufficientBalanceBehavior.SPIN) {
            if (balance.getAmount() < totalBet) {
                long currentBet = bet.getTotalBet();
                result = config.getInsufficientBalanceBehavior() == SlotGameConfiguration.InsufficientBalanceBehavior.BET_INCREASE ? totalBet <= currentBet : totalBet != currentBet;
                if (!result) {
                    if (!silent) {
                        eventBus.fireEvent(new InsufficientBalanceEvent(bet.getTotalBet()));
                    }
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Pre-round check on the current bet: a short balance fires InsufficientBalanceEvent and
     * returns false. Otherwise both limit checks run, each firing its own event. Because of
     * short-circuit evaluation, the minimum check is skipped once the maximum is exceeded.
     */
    public boolean checkBalance() {
        boolean result = false;
        if (balance.getAmount() < bet.getTotalBet()) {
            eventBus.fireEvent(new InsufficientBalanceEvent(bet.getTotalBet()));
        } else if (!isLimitExceeded() && !isLimitTooLow()) {
            result = true;
        }
        return result;
    }

    private boolean isLimitExceeded() {
        boolean exceeded = false;
        // A maximum of zero disables this check; for example, max 500 with total 600 fires
        // BetLimitExceededEvent(500).
        if (gameLimits.getMaxBet() != 0 && gameLimits.getMaxBet() < bet.getTotalBet()) {
            eventBus.fireEvent(new BetLimitExceededEvent(gameLimits.getMaxBet()));
            exceeded = true;

        }
        return exceeded;
    }

    private boolean isLimitTooLow() {
        boolean tooLow = false;
        // A minimum of zero disables this check, mirroring the maximum above.
        if (gameLimits.getMinBet() != 0 && gameLimits.getMinBet() > bet.getTotalBet()) {
            eventBus.fireEvent(new BetLimitTooLowEvent(gameLimits.getMinBet()));
            tooLow = true;
        }
        return tooLow;
    }

    public int getWinRange(long totalWin) {
        return winRangeResolver.getWinRange(bet, totalWin);
    }

    /**
     * Collects the wins in calculator priority order, skipping calculators that return null.
     */
    public List<IRoundWin> calculate() {
        List<IRoundWin> result = new ArrayList<IRoundWin>();
        for (IWinCalculator calculator : calculators) {
            List<IRoundWin> winnings = calculator.calculate(display);
            if (winnings != null) {
                result.addAll(winnings);
            }
        }
        return result;
    }

    public SlotGameConfiguration getConfig() {
        return config;
    }

    public Balance getBalance() {
        return balance;
    }

    public IBet getBet() {
        return bet;
    }

    /**
     * Stores the given object itself and casts it, so an IBet that is not a Bet throws
     * ClassCastException. Update events fire only for configurable factors, and BetChangedEvent
     * always fires.
     */
    public void setBet(IBet bet) {
        this.bet = (Bet) bet;
        
        if (config.isCoinSizeSupported()) {
            eventBus.fireEvent(new UpdateCoinSizeEvent(bet.getCoinSize()));
        }
        
        if (config.isCoinsMultiplierSupported()) {
            eventBus.fireEvent(new UpdateCoinsPerLineEvent(bet.getCoinsPerLine()));
        }

        if (!config.isFixedLines()) {
            eventBus.fireEvent(new UpdateSelectedLinesEvent(bet.getLines()));
        }
        
        eventBus.fireEvent(new BetChangedEvent(bet));
    }

    /**
     * Saves the result of bet.clone(), which restoreBet later passes to setBet.
     */
    public void saveBet() {
        betsStack.push((Bet) bet.clone());
    }

    /**
     * With nothing saved, only coins per line is reset to the configured value; coin size and
     * lines stay as they are. Events fire only if coins per line actually changed.
     */
    public void restoreBet() {
        if (betsStack.size() > 0) {
            setBet(betsStack.pop());
        } else {
            if (bet.getCoinsPerLine() != config.getCoinsPerLine()) {
                bet.setCoinsPerLine(config.getCoinsPerLine());
                if (config.isCoinsMultiplierSupported()) {
                    eventBus.fireEvent(new UpdateCoinsPerLineEvent(bet.getCoinsPerLine()));
                }
                eventBus.fireEvent(new BetChangedEvent(bet));
            }
        }
    }

    public IDisplay getDisplay() {
        return display;
    }

    public Iterator<IWinCalculator> getCalculators() {
        return calculators.iterator();
    }

    public void addCalculator(IWinCalculator calculator) {
        calculators.add(calculator);
    }

    /**
     * Matches the exact runtime class, so a subclass instance does not match; the first hit in
     * priority order is returned.
     */
    public <T> IWinCalculator getCalculator(Class<T> clazz) {
        IWinCalculator calculatorResult = null;
        for (IWinCalculator calculator : calculators) {
            if (calculator.getClass().equals(clazz)) {
                calculatorResult = calculator;
                break;
            }
        }
        return calculatorResult;
    }
    

    /**
     * TreeSet removal uses the comparator, so this removes whichever calculator has the same
     * priority as the argument.
     */
    public void removeCalculator(IWinCalculator calculator) {
        calculators.remove(calculator);
    }

    /**
     * Sets the reels before drawing stops, because the stops are drawn from the lengths of the
     * display's current reels. The bet fields are restored silently, with no update events.
     */
    @Override
    public void reset() {
        display.setReels(config.getReels().get("general"));
        display.update(getRandomReelStops());
        bet.setCoinSize(config.getCoinSize());
        bet.setCoinsPerLine(config.getCoinsPerLine());
        bet.setLines(config.getSelectedLines());
    }

    /**
     * Puts the display on the reel set of the group, or on the "general" set when the
     * configuration has none of the group.
     */
    public void setReels(String group) {
        List<Reel> reels = config.getReels().get(group);
        display.setReels(reels != null ? reels : config.getReels().get(SlotGameConfiguration.ReelGroup.GENERAL));
    }

    /**
     * Draws one stop per reel, uniform in zero to reel length minus one. For example, reels of
     * lengths 30 and 32 give two stops below 30 and 32.
     */
    public List<Integer> getRandomReelStops() {
        List<Integer> reelStops;
        if (display == null) {
            reelStops = null;
        }
        else {
            reelStops = new ArrayList<Integer>(display.getReels().size());
            for (Reel reel : display.getReels()) {
                reelStops.add(random.nextInt(reel.length()));
            }
        }
        return reelStops;
    }

    /**
     * Sorts by ascending priority, with null first. Comparing c1 null with a non-null c2 keeps the
     * initial -1. Priorities are subtracted as floats and reduced to their sign; for example, 1f
     * against 3f gives -1.
     */
    public static class CalculatorComparator implements Comparator<IWinCalculator> {

        @Override
        public int compare(IWinCalculator c1, IWinCalculator c2) {
            int i = -1;

            if (c1 == null && c2 == null) {
                i = 0;
            } else if (c1 != null) {
                if (c2 == null) {
                    i = 1;
                } else {
                    float diff = c1.getPriority() - c2.getPriority();
                    if (diff < 0) {
                        i = -1;
                    } else if (diff > 0) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                }
            }
            return i;
        }
    }

}
