/*
 * Keeps the round's game modes on a ModeStack with a GeneralMode at the bottom, plus a separate
 * jackpot flag. The win and start methods push feature modes and activate them, and the stop
 * methods remove the topmost mode of the named type. The before checks look only at the top entry
 * and whether it is still inactive. The other checks look at the topmost active mode, and update
 * steps that mode when it is completable. reset and cancelFeatures clear modes away.
 */
package com.bralevo.ngm.game.common.slot.state;

import java.util.Iterator;

/**
 * Base implementation of {@link IBaseGameState} interface.
 */
public class GameState implements IBaseGameState {

    /**
     * The bottom entry is the GeneralMode pushed by the constructor and by reset; feature modes
     * are pushed above it.
     */
    protected ModeStack modeStack = new ModeStack();
    private boolean jackpot;

    public GameState() {
        modeStack.push(new GeneralMode());
    }

    @Override
    public boolean isBeforeFeature() {
        // True when a feature has been pushed but not yet started, when more free spins are
        // pending, or when the jackpot flag is set.
        return isBeforeFreeSpins() || isBeforeMoreFreeSpins() || isBeforeBonus() || isBeforeReSpin() || isJackpot();
    }

    @Override
    public boolean isAnyFeature() {
        // Auto-play counts as a feature here but not in isBeforeFeature, and an FSBonus mode
        // counts only once it is complete.
        return isFreeSpins() || isBonus() || isReSpin() || isAutoPlay() || isLastFSBonus();
    }

    @Override
    public boolean isFeatureFinished() {
        // An active bonus counts as finished right away, while the completable modes count only
        // once isComplete holds.
        return isBonus() || isLastFreeSpin() || isLastReSpin() || isLastFSBonus();
    }

    /**
     * Updates the active mode if it is a {@link CompletableMode}.
     */
    @Override
    public void update() {
        // Only the topmost active mode is stepped, so an active auto-play below an active
        // free-spins mode keeps its count; GeneralMode is not completable, so with no feature
        // active nothing changes.
        IGameMode currentMode = getActiveMode();
        if (currentMode instanceof CompletableMode) {
            ((CompletableMode) currentMode).update();
        }
    }

    @Override
    public ModeStack getModeStack() {
        return modeStack;
    }

    protected IGameMode getActiveMode() {
        // Scans from top to bottom and returns the first active mode, or null when no mode is
        // active.
        for (IGameMode mode : modeStack) {
            if (mode.isActive()) {
                return mode;
            }
        }
        return null;
    }

    /** Free Spins game mode implementation */

    @Override
    public boolean isBeforeFreeSpins() {
        IGameMode currentMode = modeStack.peek();
        return currentMode instanceof FreeSpinsMode && !currentMode.isActive();
    }

    @Override
    public boolean isBeforeMoreFreeSpins() {
        IGameMode currentMode = modeStack.peek();
        // Checks only the top entry, active or not, so this holds from setMoreFreeSpins until the
        // next update clears the award.
        return currentMode instanceof FreeSpinsMode && ((FreeSpinsMode) currentMode).getMoreFreeSpins() != 0;
    }

    @Override
    public boolean isFreeSpins() {
        return getActiveMode() instanceof FreeSpinsMode;
    }

    @Override
    public boolean isLastFreeSpin() {
        IGameMode currentMode = getActiveMode();
        // With 1 spin left, one update brings the count to 0 and this turns true; the cast holds
        // because FreeSpinsMode extends CompletableMode.
        return currentMode instanceof FreeSpinsMode && ((CompletableMode) currentMode).isComplete();
    }

    @Override
    public void freeSpinWins(FreeSpinsMode mode) {
        // The mode is activated only by startFreeSpins, which acts on the top entry, so it must
        // run before anything else is pushed.
        modeStack.push(mode);
    }

    @Override
    public void startFreeSpins() {
        ((FreeSpinsMode) modeStack.peek()).setStarted(true);
        // The active flag, not started, is what isFreeSpins and getActiveMode read.
        modeStack.peek().setActive(true);
    }

    @Override
    public void stopFreeSpins() {
        // Removes only the topmost FreeSpinsMode; the break right after modeStack.remove stops the
        // loop before the changed stack is iterated further.
        for (IGameMode mode : modeStack) {
            if (mode instanceof FreeSpinsMode) {
                modeStack.remove(mode);
                break;
            }
        }
    }

    @Override
    public FreeSpinsMode getFreeSpinsMode() {
        // Returns the topmost FreeSpinsMode whether active or not, or null when none is stacked.
        for (IGameMode mode : modeStack) {
            if (mode instanceof FreeSpinsMode)
                return (FreeSpinsMode) mode;
        }
        return null;
    }

    /** Bonus game mode implementation */

    @Override
    public boolean isBeforeBonus() {
        IGameMode currentMode = modeStack.peek();
        return currentMode instanceof BonusMode && !currentMode.isActive();
    }

    @Override
    public boolean isBonus() {
        return getActiveMode() instanceof BonusMode;
    }

    @Override
    public void bonusWins(BonusMode mode) {
        modeStack.push(mode);
    }

    @Override
    public void startBonus() {
        // Activates whatever mode is on top, without checking that it is a BonusMode.
        modeStack.peek().setActive(true);
    }

    @Override
    public void stopBonus() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof BonusMode) {
                modeStack.remove(mode);
                break;
            }
        }
    }

    @Override
    public BonusMode getBonusMode() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof BonusMode)
                return (BonusMode) mode;
        }
        return null;
    }

    /** Re-Spin game mode implementation */

    @Override
    public boolean isBeforeReSpin() {
        IGameMode currentMode = modeStack.peek();
        return currentMode instanceof ReSpinMode && !currentMode.isActive();
    }

    @Override
    public boolean isReSpin() {
        return getActiveMode() instanceof ReSpinMode;
    }

    @Override
    public boolean isLastReSpin() {
        IGameMode currentMode = getActiveMode();
        return currentMode instanceof ReSpinMode && ((CompletableMode) currentMode).isComplete();
    }

    @Override
    public void reSpinWins(ReSpinMode mode) {
        modeStack.push(mode);
    }

    @Override
    public void startReSpin() {
        // Like startBonus, this relies on the ReSpinMode still being the top entry.
        modeStack.peek().setActive(true);
    }

    @Override
    public void stopReSpin() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof ReSpinMode) {
                modeStack.remove(mode);
                break;
            }
        }
    }

    @Override
    public ReSpinMode getReSpinMode() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof ReSpinMode)
                return (ReSpinMode) mode;
        }
        return null;
    }

    /** Auto-Play game mode implementation */

    @Override
    public boolean isAutoPlay() {
        // False while a higher feature mode is active, even if auto-play is running beneath it.
        return getActiveMode() instanceof AutoPlayMode;
    }

    @Override
    public void startAutoPlay(AutoPlayMode mode) {
        // AutoPlayMode is active from its constructor, so it takes effect as soon as it is pushed,
        // with no separate start step.
        modeStack.push(mode);
    }

    @Override
    public void stopAutoPlay() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof AutoPlayMode) {
                modeStack.remove(mode);
                break;
            }
        }
    }

    @Override
    public AutoPlayMode getAutoPlayMode() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof AutoPlayMode)
                return (AutoPlayMode) mode;
        }
        return null;
    }

    /** Jackpot game mode implementation */

    @Override
    public boolean isJackpot() {
        // The jackpot lives outside the mode stack, so only stopJackpot and reset clear it.
        return jackpot;
    }

    @Override
    public void jackpotWins() {
        jackpot = true;
    }

    @Override
    public void stopJackpot() {
        jackpot = false;
    }

    /** FSBonus game mode implementation */

    @Override
    public boolean isFSBonus() {
        return getActiveMode() instanceof FSBonusMode;
    }

    @Override
    public boolean isLastFSBonus() {
        IGameMode currentMode = getActiveMode();
        return currentMode instanceof FSBonusMode && ((CompletableMode) currentMode).isComplete();
    }

    @Override
    public FSBonusMode getFSBonusMode() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof FSBonusMode)
                return (FSBonusMode) mode;
        }
        return null;
    }

    @Override
    public void startFSBonus(FSBonusMode mode) {
        modeStack.push(mode);
        // Pushed and activated in one step, so an FSBonus has no before phase like the other
        // features.
        modeStack.peek().setActive(true);

    }

    @Override
    public void stopFSBonus() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof FSBonusMode) {
                modeStack.remove(mode);
                break;
            }
        }
    }
    
    /** Base Game State implementation */

    /**
     * Cancels all features that can be canceled and removes those that become inactive.
     */
    @Override
    public void cancelFeatures() {
        // Removing through itr.remove keeps the top-to-bottom scan valid, so every cancelable mode
        // is visited.
        Iterator<IGameMode> itr = modeStack.iterator();
        while (itr.hasNext()) {
            IGameMode mode = itr.next();
            if (mode.isCancelable()) {
                mode.cancel();
                // Modes that stay active after cancel remain on the stack; FreeSpinsMode and
                // ReSpinMode also zero their counts when canceled, so they then report complete.
                if (!mode.isActive()) {
                    itr.remove();
                }
            }
        }

    }

    @Override
    public void reset() {
        // Returns to the constructor's state; the old mode objects are dropped, not canceled.
        jackpot = false;
        modeStack.clear();
        modeStack.push(new GeneralMode());            
    }

}
