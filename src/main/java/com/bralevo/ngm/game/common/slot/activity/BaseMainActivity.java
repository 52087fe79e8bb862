package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.ui.IMessageBox;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.slot.IRoundProcessor;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.animation.SymbolAnimator;
import com.bralevo.ngm.game.common.slot.animation.WinAnimator;
import com.bralevo.ngm.game.common.slot.animation.WinAnimatorData;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.event.StopAllAnimationsEvent;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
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
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.game.common.slot.utils.ISoundResolver;
import com.bralevo.ngm.game.common.slot.utils.LineGenerator;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * The slot's main scene: it builds the scene's controllers and plays a round when spin is
 * clicked. The engine, the round processor and the parts published at jmm load must already be in
 * the GameContext, as they are when the game's createStage runs.
 */
public class BaseMainActivity<T extends IBaseMainView> extends Scene<T> implements GameResetEvent.Handler {

    protected SlotEngine slotEngine;
    protected IBaseGameState gameState;
    protected IRoundProcessor roundProcessor;
    protected IAnticipation anticipation;
    protected ISoundResolver soundResolver;
    protected RemotePlatformMessenger messenger;
    protected SlotGameConfiguration config;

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
     * The result of the round being played, set when the server answers.
     */
    protected ISpinResult spinResult;

    protected List<HandlerRegistration> handlers;

    public BaseMainActivity(T view) {
        super(view);
        this.handlers = new ArrayList<HandlerRegistration>();
        this.slotEngine = (SlotEngine) GameContext.get(CommonConsts.Key.ENGINE);
        this.gameState = (IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE);
        this.roundProcessor = (IRoundProcessor) GameContext.get(CommonConsts.Key.ROUND_PROCESSOR);
        this.anticipation = (IAnticipation) GameContext.get(CommonConsts.Key.ANTICIPATION);
        this.soundResolver = (ISoundResolver) GameContext.get(CommonConsts.Key.SOUND_RESOLVER);
        this.messenger = (RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        this.config = (SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);

        // The win lines run over the reels in the plane's coordinates, so the plane and the reels
        // share a parent.
        LineGenerator lineGenerator = (LineGenerator) GameContext.get(CommonConsts.Key.LINE_GENERATOR);
        config.setLines(lineGenerator.getLines(view.payLinesPlane(), view.reels()));

        bottomPanelController = new BottomPanelController(view, slotEngine.getBet(), gameState);
        sideButtonsController = new SideButtonsController(view, slotEngine.getBet());
        symbolAnimator = new SymbolAnimator(view.contentPanel(), view.reels(), slotEngine.getDisplay());
        // Swipes on the reels and clicks on spinning reels are taken but do nothing yet.
        reelsController = new ReelsController(view, anticipation, symbolAnimator,
                new Runnable() {
                    @Override
                    public void run() {
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        onReelsStopped();
                    }
                });
        winAnimator = new WinAnimator(new WinAnimatorData(view, bottomPanelController, sideButtonsController,
                reelsController, symbolAnimator));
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
        handlers.add(GameContext.eventBus().addHandler(StopAllAnimationsEvent.Handler.class,
                new StopAllAnimationsEvent.Handler() {
            @Override
            public void handle(StopAllAnimationsEvent event) {
                stopAnimations();
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
    }

    @Override
    public void init() {
        super.init();
        GameContext.loadingScreen().hide();
    }

    @Override
    public void show() {
        super.show();
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
    }

    /**
     * Plays a round: the last round's animations stop, the bet controls lock, the reels spin, and
     * they stop on the server's result. A round that can't be played (isCanPlay fires the reason)
     * or is already running does nothing.
     */
    protected void spin() {
        if (!view.spinButton().isEnabled() || !roundProcessor.isCanPlay()) {
            return;
        }
        stopAnimations();
        bottomPanelController.hideWinPanel();
        setControlsEnabled(false);
        reelsController.startReels();
        roundProcessor.playRound(new ResultCallback<ISpinResult>() {
            @Override
            public void done(ISpinResult result) {
                spinResult = result;
                // Anticipation and stop sounds are worked out on the new display before the
                // reels are told where to stop.
                anticipation.calculate(result.getDisplay(), result.getBet());
                soundResolver.calcReelStopSounds(result.getDisplay(), anticipation);
                reelsController.stopReels(result.getReelStops());
            }

            @Override
            public void error() {
                // No result: the reels go back to the display they left, with no stopped
                // callback.
                reelsController.cancelReels(slotEngine.getDisplay().getReelStops());
                setControlsEnabled(true);
            }
        });
    }

    /**
     * The round's result is shown: the bottom panel takes its win and the win animation starts.
     */
    protected void onReelsStopped() {
        bottomPanelController.setLastSpinResult(spinResult);
        winAnimator.prepare(spinResult);
        winAnimator.start();
        setControlsEnabled(true);
    }

    /**
     * The spin button, the bet buttons and the side buttons.
     */
    protected void setControlsEnabled(boolean enabled) {
        view.spinButton().setEnabled(enabled);
        bottomPanelController.setPanelEnabled(enabled);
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
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        WidgetUtils.destroyView(view);
    }
}
