package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.animation.WheelSelectorAnimation;
import com.bralevo.ngm.game.common.slot.event.BetChangedEvent;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.ui.view.IBottomPanelView;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.List;

import pythagoras.f.Point;

/**
 * Drives the slot bottom panel: bet labels, win panel, message area and autoplay panel. The user
 * context, configuration and regulation are read once here, so they must already be in the
 * GameContext. The bet follows BetChangedEvent until the next game reset.
 */
public class BottomPanelController implements IBottomPanelController {

    /**
     * Predefined prompts of the message area. Each carries the key of its jmm text.
     */
    public enum PanelState {
        START_BONUS("start_bonus"),
        START_FREEGAMES("start_freegames"),
        PRESS_SPIN("press_spin");

        private String textKey;

        private PanelState(String textKey) {
            this.textKey = textKey;
        }

        public String getTextKey() {
            return textKey;
        }
    }

    /**
     * Length of the autoplay panel's scale tween, in ms.
     */
    protected static final int AUTOPLAY_PANEL_TOGGLE_DURATION = 300;

    protected IBottomPanelView view;
    protected IBet bet;
    protected IBaseGameState gameState;
    protected UserContext userContext;
    protected SlotGameConfiguration config;
    protected AudioManager audio;

    /**
     * The wheel in use: the limited one when the regulation forbids "until feature" autoplay.
     */
    protected WheelSelectorWidget autoplayWheel;
    protected WheelSelectorAnimation autoplayPanelAnimation;
    protected boolean autoplayPanelExpanded;

    protected long totalWin;

    private Timer.Handle winPanelHandle;
    private Timer.Handle deferredSpinHandle;
    private List<HandlerRegistration> handlers;

    public BottomPanelController(IBottomPanelView view, IBet bet, IBaseGameState gameState) {
        this.view = view;
        this.bet = bet;
        this.gameState = gameState;
        this.handlers = new ArrayList<HandlerRegistration>();
        this.userContext = GameContext.get("userContext");
        this.config = GameContext.get(CommonConsts.Key.CONFIGURATION);
        this.audio = GameContext.audio();

        Regulation regulation = GameContext.get(CommonConsts.Key.REGULATIONS);
        if (regulation.isForbidUntilFeature()) {
            autoplayWheel = view.autoplayWheelLimited();
            view.autoplayWheelFull().setVisible(false);
        } else {
            autoplayWheel = view.autoplayWheelFull();
            view.autoplayWheelLimited().setVisible(false);
        }
        autoplayWheel.setVisible(true);

        // The panel grows from zero height to its own size, about its origin.
        autoplayPanelAnimation = new WheelSelectorAnimation(view.autoplayPanel(),
                new Point(1f, 0f), new Point(1f, 1f), AUTOPLAY_PANEL_TOGGLE_DURATION);

        // Both panels start closed, matching isAutoPlayPanelExpanded() and isWinPanelShown().
        view.autoplayPanel().setVisible(false);
        view.winPanel().setVisible(false);

        updateAllBetLabels();
        initHandlers();
    }

    private void initHandlers() {
        // SlotEngine.setBet replaces its bet object, so the new one is taken from the event.
        handlers.add(GameContext.eventBus().addHandler(BetChangedEvent.Handler.class,
                new BetChangedEvent.Handler() {
            @Override
            public void handle(IBet changedBet) {
                bet = changedBet;
                updateAllBetLabels();
            }
        }));

        // The stage is rebuilt after a reset, so this controller lets go of the bus and drops its
        // pending tasks.
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class,
                new GameResetEvent.Handler() {
            @Override
            public void reset() {
                for (HandlerRegistration registration : handlers) {
                    registration.removeHandler();
                }
                handlers.clear();
                cancelWinPanel();
                if (deferredSpinHandle != null) {
                    deferredSpinHandle.cancel();
                    deferredSpinHandle = null;
                }
            }
        }));
    }

    @Override
    public boolean isAutoPlayPanelExpanded() {
        return autoplayPanelExpanded;
    }

    @Override
    public void expandAutoplayPanel() {
        if (!autoplayPanelExpanded) {
            autoplayPanelExpanded = true;
            autoplayPanelAnimation.toggle(true);
        }
    }

    /**
     * The state changes at once; the panel hides only at the end of its tween.
     */
    @Override
    public void collapseAutoplayPanel() {
        if (autoplayPanelExpanded) {
            autoplayPanelExpanded = false;
            autoplayPanelAnimation.toggle(false);
        }
    }

    /**
     * With the autoplay panel open, it is collapsed first and the spin runs when the tween ends.
     * Otherwise the spin runs at once. A spin still waiting is replaced.
     */
    @Override
    public void startDeferredSpin(final Runnable deferred) {
        if (deferredSpinHandle != null) {
            deferredSpinHandle.cancel();
            deferredSpinHandle = null;
        }
        if (autoplayPanelExpanded) {
            collapseAutoplayPanel();
            deferredSpinHandle = GameContext.timer().after(AUTOPLAY_PANEL_TOGGLE_DURATION, new Runnable() {
                @Override
                public void run() {
                    deferredSpinHandle = null;
                    deferred.run();
                }
            });
        } else {
            deferred.run();
        }
    }

    /**
     * A missing jmm text is logged by CommonUtils and leaves the message empty.
     */
    @Override
    public void switchToMsg(PanelState state) {
        switchToMsg(CommonUtils.getText(state.getTextKey()));
    }

    /**
     * Shows bottomMessagePanel alone among the message panels, with the text in winLineMsg. The
     * win line animation writes the same label, so its line messages replace the text.
     */
    @Override
    public void switchToMsg(String message) {
        for (PanelWidget panel : view.messagePanels()) {
            panel.setVisible(false);
        }
        view.bottomMessagePanel().setVisible(true);
        view.winLineMsg().setValue(message);
    }

    @Override
    public void updateAutoSpinLabel(int autoSpin) {
        view.autospinsLeftLabel().setValue(String.valueOf(autoSpin));
    }

    @Override
    public int getSelectedAutoSpins() {
        return autoplayWheel.getValue();
    }

    /**
     * Puts the bottom panel back at the bottom of its parent, e.g. after a resize.
     */
    @Override
    public void updatePosition() {
        PanelWidget bottomPanel = view.bottomPanel();
        if (bottomPanel.getParent() != null) {
            bottomPanel.setPosition(bottomPanel.x(),
                    bottomPanel.getParent().height() - bottomPanel.height() + bottomPanel.originY());
        }
    }

    /**
     * The bet buttons stay disabled while a feature (autoplay included) or a free-spins bonus runs,
     * so call it again once that has ended. Line buttons stay disabled with fixed lines, bet max
     * when it is not supported.
     */
    @Override
    public void setPanelEnabled(boolean enabled) {
        boolean betEnabled = enabled && !gameState.isAnyFeature() && !gameState.isFSBonus();
        boolean linesEnabled = betEnabled && !config.isFixedLines();
        view.lineButtonPlus().setEnabled(linesEnabled);
        view.lineButtonMinus().setEnabled(linesEnabled);
        view.betPerLineButtonPlus().setEnabled(betEnabled);
        view.betPerLineButtonMinus().setEnabled(betEnabled);
        ButtonWidget betMaxButton = view.betMaxButton();
        if (betMaxButton != null) {
            betMaxButton.setEnabled(betEnabled && config.isBetMaxSupported());
        }
    }

    @Override
    public int getAutoplayWheelIndex() {
        return autoplayWheel.getIndex();
    }

    @Override
    public void setAutoplayWheelIndex(int index) {
        autoplayWheel.setIndex(index);
    }

    /**
     * A running count still ends on this amount.
     */
    @Override
    public void setTotalWin(long totalWin) {
        this.totalWin = totalWin;
        showWinAmount(totalWin);
    }

    /**
     * Stops the count at the full amount and drops the pending callback. The panel stays as it
     * is.
     */
    @Override
    public void cancelWinPanel() {
        if (winPanelHandle != null) {
            winPanelHandle.cancel();
            winPanelHandle = null;
        }
        WidgetAnimator counter = view.totalWin().getAnimator();
        if (counter.isAnimating()) {
            counter.stop();
        }
        showWinAmount(totalWin);
    }

    @Override
    public void hideWinPanel() {
        cancelWinPanel();
        view.winPanel().setVisible(false);
    }

    /**
     * Shows the total win at once, with no sound.
     */
    @Override
    public void showWinPanel() {
        cancelWinPanel();
        view.winPanel().setVisible(true);
    }

    /**
     * Shows the total win and plays the sound; callers pass a sound id, not a message. With
     * showCounter the amount counts up from 0 over the sound's length. The callback runs once the
     * sound's length has passed (on the next clock step with no sound), unless the panel is
     * cancelled or hidden first. As elsewhere in the win chain, the sound is not started while a
     * looped sound plays, but its length still sets the timing.
     */
    @Override
    public void showWinPanel(String winSound, boolean showCounter, final Runnable callback) {
        cancelWinPanel();
        int duration = 0;
        if (winSound != null) {
            if (!audio.isLooped()) {
                audio.playImmediately(winSound);
            }
            duration = audio.getFrame(winSound).getDuration();
        }
        view.winPanel().setVisible(true);
        if (showCounter && duration > 0) {
            startCounter(duration);
        }
        winPanelHandle = GameContext.timer().after(duration, new Runnable() {
            @Override
            public void run() {
                winPanelHandle = null;
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    @Override
    public boolean isWinPanelShown() {
        return view.winPanel().isVisible();
    }

    /**
     * Takes the total win from the result; a later setTotalWin overrides it, e.g. with a
     * free-spins total.
     */
    @Override
    public void setLastSpinResult(ISpinResult lastSpinResult) {
        setTotalWin(lastSpinResult == null ? 0 : lastSpinResult.getTotalWin());
    }

    /**
     * Line bet and total bet as money, the line count as a plain number.
     */
    @Override
    public void updateAllBetLabels() {
        view.lineBet().setValue(userContext.getMoneyFormatter().formatAmount(bet.getBetPerLine()));
        view.totalBet().setValue(userContext.getMoneyFormatter().formatAmount(bet.getTotalBet()));
        view.numberOfLines().setValue(String.valueOf(bet.getLines()));
    }

    /**
     * Tweens the label from 0 to the total win. The tween runs on floats, so the last step writes
     * the exact amount.
     */
    private void startCounter(int duration) {
        showWinAmount(0);
        WidgetAnimator counter = view.totalWin().getAnimator();
        counter.add(new Animation.One(new Animation.AbstractValue() {
            @Override
            public void set(float value) {
                showWinAmount((long) value);
            }
        }).from(0).to(totalWin).in(duration));
        counter.addAction(new Runnable() {
            @Override
            public void run() {
                showWinAmount(totalWin);
            }
        });
        counter.start();
    }

    private void showWinAmount(long amount) {
        view.totalWin().setValue(userContext.getMoneyFormatter().formatAmount(amount));
    }
}
