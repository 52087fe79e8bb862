package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.InsufficientBalanceHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.StartFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopAutoPlayEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.UpdateFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.core.ui.IMessageBox;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.slot.IRoundProcessor;
import com.bralevo.ngm.game.common.slot.RoundWinProcessor;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.animation.SymbolAnimator;
import com.bralevo.ngm.game.common.slot.animation.WinAnimator;
import com.bralevo.ngm.game.common.slot.animation.WinAnimatorData;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.event.BetLimitExceededEvent;
import com.bralevo.ngm.game.common.slot.event.BetLimitTooLowEvent;
import com.bralevo.ngm.game.common.slot.event.BonusEvent;
import com.bralevo.ngm.game.common.slot.event.FreeSpinsEvent;
import com.bralevo.ngm.game.common.slot.event.JackpotEndEvent;
import com.bralevo.ngm.game.common.slot.event.JackpotEvent;
import com.bralevo.ngm.game.common.slot.event.MoreFreeSpinsEvent;
import com.bralevo.ngm.game.common.slot.event.ReSpinEvent;
import com.bralevo.ngm.game.common.slot.event.SetBetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinsPerLineEvent;
import com.bralevo.ngm.game.common.slot.event.SetSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.event.StopAllAnimationsEvent;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;
import com.bralevo.ngm.game.common.slot.serializer.BaseMainActivitySerializer;
import com.bralevo.ngm.game.common.slot.serializer.SlotEngineSerializer;
import com.bralevo.ngm.game.common.slot.state.AutoPlayMode;
import com.bralevo.ngm.game.common.slot.state.BonusMode;
import com.bralevo.ngm.game.common.slot.state.FSBonusMode;
import com.bralevo.ngm.game.common.slot.state.FreeSpinsMode;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.state.ReSpinMode;
import com.bralevo.ngm.game.common.slot.ui.SlotMessageBox;
import com.bralevo.ngm.game.common.slot.ui.controller.BottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.controller.FreeSpinsBonusController;
import com.bralevo.ngm.game.common.slot.ui.controller.IBottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.controller.IFreeSpinsBonusController;
import com.bralevo.ngm.game.common.slot.ui.controller.IJackpotController;
import com.bralevo.ngm.game.common.slot.ui.controller.IReelsController;
import com.bralevo.ngm.game.common.slot.ui.controller.ISideButtonsController;
import com.bralevo.ngm.game.common.slot.ui.controller.MarvelController;
import com.bralevo.ngm.game.common.slot.ui.controller.ReelsController;
import com.bralevo.ngm.game.common.slot.ui.controller.SideButtonsController;
import com.bralevo.ngm.game.common.slot.ui.layout.BaseViewLayout;
import com.bralevo.ngm.game.common.slot.ui.layout.BigWinLayout;
import com.bralevo.ngm.game.common.slot.ui.layout.BottomPanelLayout;
import com.bralevo.ngm.game.common.slot.ui.layout.MessageBoxLayout;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.game.common.slot.utils.ISoundResolver;
import com.bralevo.ngm.game.common.slot.utils.LineGenerator;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.List;

import playn.core.PlayN;

/**
 * The slot's main scene: it builds the scene's controllers, plays a round when spin is clicked and
 * plays the features on: free spins, re-spins, autoplay and the free spins bonus. The bet buttons
 * ask the engine for a new bet. The engine, the round processor and the parts published at jmm
 * load must already be in the GameContext, as they are when the game's createStage runs.
 */
public class BaseMainActivity<T extends IBaseMainView> extends Scene<T> implements GameResetEvent.Handler {

    /**
     * Storage items, after the game code, that one main scene leaves for the next: the engine's
     * bet and reels, and the autoplay wheel.
     */
    protected static final String ENGINE_ITEM = "_engine";
    protected static final String MAIN_SCENE_ITEM = "_main_scene";

    protected SlotEngine slotEngine;
    protected IBaseGameState gameState;
    protected IRoundProcessor roundProcessor;
    protected IAnticipation anticipation;
    protected ISoundResolver soundResolver;
    protected RemotePlatformMessenger messenger;
    protected SlotGameConfiguration config;
    protected RoundWinProcessor winProcessor;
    protected UserContext userContext;

    protected IBottomPanelController bottomPanelController;
    protected ISideButtonsController sideButtonsController;
    protected SymbolAnimator symbolAnimator;
    protected IReelsController reelsController;
    protected WinAnimator winAnimator;
    protected IMessageBox messageBox;
    /**
     * Null unless the configuration supports the Marvel jackpot.
     */
    protected IJackpotController jackpotController;
    /**
     * Null unless the configuration supports the free spins bonus.
     */
    protected IFreeSpinsBonusController freeSpinsBonusController;

    /**
     * The result of the round being played, set when the server answers (null until then).
     */
    protected ISpinResult spinResult;

    protected List<HandlerRegistration> handlers;

    public BaseMainActivity(T view) {
        super(view);
        this.handlers = new ArrayList<HandlerRegistration>();
        this.slotEngine = GameContext.get(CommonConsts.Key.ENGINE);
        this.gameState = GameContext.get(CommonConsts.Key.GAME_STATE);
        this.roundProcessor = GameContext.get(CommonConsts.Key.ROUND_PROCESSOR);
        this.anticipation = GameContext.get(CommonConsts.Key.ANTICIPATION);
        this.soundResolver = GameContext.get(CommonConsts.Key.SOUND_RESOLVER);
        this.messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        this.config = GameContext.get(CommonConsts.Key.CONFIGURATION);
        this.winProcessor = GameContext.get(CommonConsts.Key.ROUND_WIN_PROCESSOR);
        this.userContext = GameContext.get("userContext");

        // A main scene built again, e.g. after a mode switch, starts from the bet and reels the
        // last one left. The controllers below read the restored bet.
        String engineItem = GameContext.storage().getItem(config.getGameCode() + ENGINE_ITEM);
        if (engineItem != null) {
            new SlotEngineSerializer(slotEngine).parse(engineItem);
        }

        // The win lines run over the reels in the plane's coordinates, so the plane and the reels
        // share a parent.
        LineGenerator lineGenerator = GameContext.get(CommonConsts.Key.LINE_GENERATOR);
        config.setLines(lineGenerator.getLines(view.payLinesPlane(), view.reels()));

        bottomPanelController = new BottomPanelController(view, slotEngine.getBet(), gameState);
        new BaseMainActivitySerializer(bottomPanelController)
                .parse(GameContext.storage().getItem(config.getGameCode() + MAIN_SCENE_ITEM));
        sideButtonsController = new SideButtonsController(view, slotEngine.getBet());
        symbolAnimator = createSymbolAnimator();
        // A click or a swipe on the spinning reels stops them.
        reelsController = createReelsController(
                new Runnable() {
                    @Override
                    public void run() {
                        stopReels();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        onReelsStopped();
                    }
                });
        winAnimator = new WinAnimator(createWinAnimatorData());
        // The win animation comes to its end only in features, which then play on.
        winAnimator.setFinishHandler(new Runnable() {
            @Override
            public void run() {
                onRoundFinished();
            }
        });
        messageBox = new SlotMessageBox(view, reelsController);
        if (config.isMarvelJackpotSupported()) {
            jackpotController = new MarvelController(view);
        }
        if (config.isFreeSpinsBonusSupported()) {
            freeSpinsBonusController = new FreeSpinsBonusController(view);
        }

        // The reels show the engine's display, e.g. a restored round.
        reelsController.setReelStops(slotEngine.getDisplay().getReelStops());

        handlers.add(view.spinButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                spin();
            }
        }));
        handlers.add(view.stopSpinButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                stopReels();
            }
        }));
        if (freeSpinsBonusController != null) {
            handlers.add(view.spinFreeRoundButton().addClickHandler(new ClickHandler() {
                @Override
                public void onClick() {
                    spin();
                }
            }));
        }
        addBetHandlers();
        addFeatureHandlers();
        addJackpotHandlers();
        addLayouts();
        handlers.add(GameContext.eventBus().addHandler(StopAllAnimationsEvent.Handler.class,
                new StopAllAnimationsEvent.Handler() {
            @Override
            public void handle(StopAllAnimationsEvent event) {
                stopAnimations();
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
    }

    /**
     * The scene's symbol animator, reels controller and win animation data, made in that order by
     * the constructor (before a subclass's fields are set); a game overrides them for other reels,
     * e.g. the TV slot's.
     */
    protected SymbolAnimator createSymbolAnimator() {
        return new SymbolAnimator(view.contentPanel(), view.reels(), slotEngine.getDisplay());
    }

    protected IReelsController createReelsController(Runnable interactionCallback, Runnable reelsStoppedCallback) {
        return new ReelsController(view, anticipation, symbolAnimator, interactionCallback, reelsStoppedCallback);
    }

    protected WinAnimatorData createWinAnimatorData() {
        return new WinAnimatorData(view, bottomPanelController, sideButtonsController, reelsController,
                symbolAnimator);
    }

    /**
     * The bet buttons ask the engine for a new bet with the Set* events; the labels follow its
     * BetChangedEvent. The limits and the balance are checked when a round is asked for.
     */
    protected void addBetHandlers() {
        handlers.add(view.lineButtonPlus().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                changeLines(1);
            }
        }));
        handlers.add(view.lineButtonMinus().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                changeLines(-1);
            }
        }));
        handlers.add(view.betPerLineButtonPlus().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                changeCoinsPerLine(1);
            }
        }));
        handlers.add(view.betPerLineButtonMinus().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                changeCoinsPerLine(-1);
            }
        }));
        if (view.betMaxButton() != null) {
            handlers.add(view.betMaxButton().addClickHandler(new ClickHandler() {
                @Override
                public void onClick() {
                    GameContext.eventBus().fireEvent(new SetBetMaxEvent());
                }
            }));
        }
        handlers.add(GameContext.eventBus().addHandler(BetLimitExceededEvent.Handler.class,
                new BetLimitExceededEvent.Handler() {
            @Override
            public void handle(BetLimitExceededEvent event) {
                bottomPanelController.switchToMsg(CommonUtils.getText(CommonConsts.Text.LIMIT_EXCEEDED_MSG,
                        userContext.getMoneyFormatter().formatAmount(event.getMaxLimit())));
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(BetLimitTooLowEvent.Handler.class,
                new BetLimitTooLowEvent.Handler() {
            @Override
            public void handle(BetLimitTooLowEvent event) {
                bottomPanelController.switchToMsg(CommonUtils.getText(CommonConsts.Text.LIMIT_IS_TOO_LOW_MSG,
                        userContext.getMoneyFormatter().formatAmount(event.getMinLimit())));
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(InsufficientBalanceHandler.class,
                new InsufficientBalanceHandler() {
            @Override
            public void insufficientBalance(long bet) {
                messenger.sendInsufficientBalanceRequest(bet);
            }
        }));
    }

    /**
     * A step past the first or the last payline is not taken.
     */
    protected void changeLines(int step) {
        int lines = slotEngine.getBet().getLines() + step;
        if (lines >= 1 && lines <= config.getPaylines().size()) {
            GameContext.eventBus().fireEvent(new SetSelectedLinesEvent(lines));
        }
    }

    /**
     * A step below one coin or past the most coins per line is not taken.
     */
    protected void changeCoinsPerLine(int step) {
        int coinsPerLine = slotEngine.getBet().getCoinsPerLine() + step;
        if (coinsPerLine >= 1 && coinsPerLine <= config.getMaxCoinsPerLine()) {
            GameContext.eventBus().fireEvent(new SetCoinsPerLineEvent(coinsPerLine));
        }
    }

    /**
     * Free spins won or won again, a re-spin and a bonus won go to the game state (the game starts
     * and stops its bonus); autoplay starts from the wheel and stops from its button or the
     * platform; the platform starts, updates and stops the free spins bonus.
     */
    protected void addFeatureHandlers() {
        handlers.add(GameContext.eventBus().addHandler(FreeSpinsEvent.Handler.class, new FreeSpinsEvent.Handler() {
            @Override
            public void handle(FreeSpinsMode mode) {
                gameState.freeSpinWins(mode);
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(MoreFreeSpinsEvent.Handler.class,
                new MoreFreeSpinsEvent.Handler() {
            @Override
            public void handle(int moreSpinsCount) {
                gameState.getFreeSpinsMode().setMoreFreeSpins(moreSpinsCount);
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(ReSpinEvent.Handler.class, new ReSpinEvent.Handler() {
            @Override
            public void handle(ReSpinMode mode) {
                gameState.reSpinWins(mode);
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(BonusEvent.Handler.class, new BonusEvent.Handler() {
            @Override
            public void handle(BonusMode mode) {
                gameState.bonusWins(mode);
            }
        }));

        Regulation regulation = GameContext.get(CommonConsts.Key.REGULATIONS);
        view.autoplayButton().setVisible(!regulation.isForbidAutoplayMode());
        handlers.add(view.autoplayButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                if (gameState.getAutoPlayMode() != null) {
                    stopAutoPlay();
                } else {
                    showAutoplayPanel(!bottomPanelController.isAutoPlayPanelExpanded());
                }
            }
        }));
        handlers.add(view.startButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                startAutoPlay();
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(StopAutoPlayEvent.Handler.class, new StopAutoPlayEvent.Handler() {
            @Override
            public void handle() {
                stopAutoPlay();
            }
        }));

        handlers.add(GameContext.eventBus().addHandler(StartFreeSpinsBonusEvent.Handler.class,
                new StartFreeSpinsBonusEvent.Handler() {
            @Override
            public void handle(StartFreeSpinsBonusEvent event) {
                startFreeSpinsBonus(event.getFreeSpinsCount());
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(UpdateFreeSpinsBonusEvent.Handler.class,
                new UpdateFreeSpinsBonusEvent.Handler() {
            @Override
            public void handle(UpdateFreeSpinsBonusEvent event) {
                FSBonusMode mode = gameState.getFSBonusMode();
                if (mode != null) {
                    mode.setFreeSpinsLeft(event.getFreeSpinsCount());
                    freeSpinsBonusController.updateFreeSpinsCounter(event.getFreeSpinsCount());
                }
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(StopFreeSpinsBonusEvent.Handler.class,
                new StopFreeSpinsBonusEvent.Handler() {
            @Override
            public void handle() {
                FSBonusMode mode = gameState.getFSBonusMode();
                if (mode != null) {
                    // The bonus ends now between rounds, else after the round being played and
                    // the free spins it won.
                    mode.cancel();
                    if (view.spinButton().isEnabled() && !gameState.isBeforeFeature()) {
                        stopFreeSpinsBonus();
                    }
                }
            }
        }));
    }

    /**
     * The Marvel jackpot: the server's notification marks it won, then the win animation reaches
     * it and the bonus round opens; the round's end tells the server and lets the win animation
     * go on.
     */
    protected void addJackpotHandlers() {
        if (jackpotController == null) {
            return;
        }
        handlers.add(GameContext.eventBus().addHandler(JackpotEvent.Handler.class, new JackpotEvent.Handler() {
            @Override
            public void handle(JackpotEvent event) {
                if (gameState.isJackpot()) {
                    jackpotController.showJackpotBonusRound();
                } else {
                    gameState.jackpotWins();
                }
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(JackpotEndEvent.Handler.class, new JackpotEndEvent.Handler() {
            @Override
            public void handle(JackpotEndEvent event) {
                gameState.stopJackpot();
                jackpotController.hideJackpotBonusRound();
            }
        }));
    }

    /**
     * The scene and its bottom panel, the big win messages and the message box follow the
     * screen's size.
     */
    protected void addLayouts() {
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new BaseViewLayout(view)));
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new BottomPanelLayout(view)));
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new BigWinLayout(view)));
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new MessageBoxLayout(view)));
    }

    @Override
    public void init() {
        super.init();
        GameContext.loadingScreen().hide();
    }

    /**
     * The jackpots tick while the scene shows.
     */
    @Override
    public void show() {
        super.show();
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
        if (jackpotController != null) {
            jackpotController.startJackpotNotifier();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (jackpotController != null) {
            jackpotController.stopJackpotNotifier();
        }
    }

    /**
     * The player's spin: taken only while the spin button is enabled, i.e. no round or feature is
     * being played, or a feature won waits for the player to start it.
     */
    protected void spin() {
        if (view.spinButton().isEnabled()) {
            playRound();
        }
    }

    /**
     * The player's stop (the stop button, or a click or swipe on the spinning reels): the reels
     * stop at once on the round's result, once the server has answered.
     */
    protected void stopReels() {
        if (spinResult != null && reelsController.isReelsSpinning()) {
            reelsController.forceStopReels(spinResult.getReelStops());
        }
    }

    /**
     * Plays a round: free spins or a re-spin won start, the modes advance, the last round's
     * animations stop, the bet controls lock, the reels spin, and they stop on the server's result.
     * A round that can't be played (isCanPlay fires the reason) does nothing but end autoplay.
     */
    protected void playRound() {
        if (gameState.isBeforeFreeSpins()) {
            gameState.startFreeSpins();
            showFreeSpins(true);
        } else if (gameState.isBeforeReSpin()) {
            gameState.startReSpin();
        }
        if (!roundProcessor.isCanPlay()) {
            stopAutoPlay();
            return;
        }
        // The modes advance as a round starts, so a round's result is shown with its modes as they
        // were: free spins won again, the last free spin or bonus round.
        gameState.update();
        showFeatureCounters();
        stopAnimations();
        bottomPanelController.hideWinPanel();
        setControlsEnabled(false);
        spinResult = null;
        reelsController.startReels();
        view.stopSpinButton().setVisible(true);
        roundProcessor.playRound(new ResultCallback<ISpinResult>() {
            @Override
            public void done(ISpinResult result) {
                spinResult = result;
                // Anticipation and stop sounds are worked out on the new display before the
                // reels are told where to stop. The reels show the set the stops were read on,
                // e.g. that of free spins.
                anticipation.calculate(result.getDisplay(), result.getBet());
                soundResolver.calcReelStopSounds(result.getDisplay(), anticipation);
                reelsController.setupReelsSequence(result.getDisplay().getReels());
                reelsController.stopReels(result.getReelStops());
            }

            @Override
            public void error() {
                // No result: the reels go back to the display they left, with no stopped
                // callback, and autoplay ends.
                reelsController.cancelReels(slotEngine.getDisplay().getReelStops());
                view.stopSpinButton().setVisible(false);
                gameState.stopAutoPlay();
                setControlsEnabled(true);
            }
        });
    }

    /**
     * The round's result is shown: autoplay until a feature ends on one won, the win goes to the
     * free spins and the free spins bonus, a win that reached the cap is told (its features are
     * cancelled), then the bottom panel takes the win and the win animation starts. A feature won
     * waits in the win animation for the player's spin.
     */
    protected void onReelsStopped() {
        view.stopSpinButton().setVisible(false);
        AutoPlayMode autoPlay = gameState.getAutoPlayMode();
        if (autoPlay != null && autoPlay.isUntilFeature() && gameState.isBeforeFeature()) {
            gameState.stopAutoPlay();
        }
        FreeSpinsMode freeSpinsMode = gameState.getFreeSpinsMode();
        if (freeSpinsMode != null) {
            freeSpinsMode.addWin(spinResult.getTotalWin());
        }
        FSBonusMode bonusMode = gameState.getFSBonusMode();
        if (bonusMode != null) {
            bonusMode.addRoundWin(spinResult.getTotalWin());
            freeSpinsBonusController.updateBonusWin(bonusMode.getRoundWin());
        }
        winProcessor.processMaxWin(new Handler<Boolean>() {
            @Override
            public void handle(final Boolean maxWin) {
                // Later, as the cap's message may be answered before its features are cancelled.
                PlayN.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        if (maxWin) {
                            // Free spins cut by the cap end with this round.
                            showFreeSpins(false);
                        }
                        bottomPanelController.setLastSpinResult(spinResult);
                        winAnimator.prepare(spinResult);
                        winAnimator.start();
                        setControlsEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * The win animation has ended, as it does in free spins, re-spins, autoplay and the last free
     * spins bonus round: free spins and re-spins stop after their last round, autoplay when its
     * spins are played, and a finished free spins bonus stops. A re-spin won, free spins and
     * autoplay then play their next round.
     */
    protected void onRoundFinished() {
        if (gameState.isLastFreeSpin()) {
            gameState.stopFreeSpins();
            showFreeSpins(false);
        }
        if (gameState.isLastReSpin()) {
            gameState.stopReSpin();
        }
        AutoPlayMode autoPlay = gameState.getAutoPlayMode();
        if (autoPlay != null && autoPlay.isComplete()) {
            gameState.stopAutoPlay();
        }
        if (gameState.isLastFSBonus()) {
            stopFreeSpinsBonus();
        } else if (gameState.isFreeSpins() || gameState.isBeforeReSpin() || gameState.isReSpin()
                || gameState.isAutoPlay()) {
            playRound();
        } else {
            setControlsEnabled(true);
        }
    }

    /**
     * The free spins left, the autoplay spins left (not for autoplay until a feature) and the
     * free spins bonus rounds left.
     */
    protected void showFeatureCounters() {
        if (gameState.isFreeSpins()) {
            view.freeSpinsLeft().setValue(String.valueOf(gameState.getFreeSpinsMode().getFreeSpinsLeft()));
        }
        AutoPlayMode autoPlay = gameState.getAutoPlayMode();
        if (autoPlay != null && !autoPlay.isUntilFeature()) {
            bottomPanelController.updateAutoSpinLabel(autoPlay.getAutoSpinsLeft());
        }
        if (gameState.isFSBonus()) {
            freeSpinsBonusController.updateFreeSpinsCounter(gameState.getFSBonusMode().getFreeSpinsLeft());
        }
    }

    /**
     * The free spins' own elements show while free spins play.
     */
    protected void showFreeSpins(boolean show) {
        for (Widget widget : view.freeSpinsElements()) {
            widget.setVisible(show);
        }
    }

    /**
     * The wheel's panel opens with the start button in place of spin, and closes with spin back.
     */
    protected void showAutoplayPanel(boolean show) {
        if (show) {
            bottomPanelController.expandAutoplayPanel();
        } else {
            bottomPanelController.collapseAutoplayPanel();
        }
        view.startButton().setVisible(show);
        view.spinButton().setVisible(!show);
    }

    /**
     * Autoplay of the wheel's count of rounds (a negative count plays until a feature), started
     * once the wheel's panel has closed.
     */
    protected void startAutoPlay() {
        view.startButton().setVisible(false);
        view.spinButton().setVisible(true);
        bottomPanelController.startDeferredSpin(new Runnable() {
            @Override
            public void run() {
                gameState.startAutoPlay(new AutoPlayMode(bottomPanelController.getSelectedAutoSpins()));
                playRound();
            }
        });
    }

    /**
     * The round being played ends as it is; the controls come back now when none is.
     */
    protected void stopAutoPlay() {
        if (gameState.getAutoPlayMode() != null) {
            gameState.stopAutoPlay();
            if (!reelsController.isReelsSpinning()) {
                setControlsEnabled(true);
            }
        }
    }

    /**
     * The bonus panel asks the server for the bonus bet and slides in; the bonus then plays on
     * that bet, the player's being kept until it stops.
     */
    protected void startFreeSpinsBonus(final int freeSpinsCount) {
        if (freeSpinsBonusController != null) {
            setControlsEnabled(false);
            freeSpinsBonusController.startBonus(freeSpinsCount, new ResultCallback<IBet>() {
                @Override
                public void done(IBet bet) {
                    slotEngine.saveBet();
                    slotEngine.setBet(bet);
                    gameState.startFSBonus(new FSBonusMode(freeSpinsCount));
                    setControlsEnabled(true);
                }

                @Override
                public void error() {
                    setControlsEnabled(true);
                }
            });
        }
    }

    /**
     * The bonus panel slides out, then the player's bet comes back.
     */
    protected void stopFreeSpinsBonus() {
        setControlsEnabled(false);
        freeSpinsBonusController.stopBonus(new Runnable() {
            @Override
            public void run() {
                gameState.stopFSBonus();
                slotEngine.restoreBet();
                setControlsEnabled(true);
            }
        });
    }

    /**
     * The spin and start buttons, the bet buttons and the side buttons. The player's spin waits
     * while autoplay or free spins play, unless a feature won waits to be started; the bet waits
     * for the features to end.
     */
    protected void setControlsEnabled(boolean enabled) {
        boolean spinEnabled = enabled && (gameState.isBeforeFeature() || !gameState.isAnyFeature());
        view.spinButton().setEnabled(spinEnabled);
        view.startButton().setEnabled(spinEnabled && !gameState.isBeforeFeature());
        bottomPanelController.setPanelEnabled(enabled && !gameState.isBeforeFeature());
        sideButtonsController.enableSideButtons(enabled);
    }

    /**
     * Stops the win animation (the platform hears of it only if one was running) and the symbol
     * animations.
     */
    protected void stopAnimations() {
        if (winAnimator.isAnimated()) {
            winAnimator.stop();
        }
        symbolAnimator.stop();
    }

    @Override
    public void reset() {
        // Left for the next main scene.
        GameContext.storage().setItem(config.getGameCode() + ENGINE_ITEM, new SlotEngineSerializer(slotEngine).write());
        GameContext.storage().setItem(config.getGameCode() + MAIN_SCENE_ITEM,
                new BaseMainActivitySerializer(bottomPanelController).write());
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        WidgetUtils.destroyView(view);
    }
}
