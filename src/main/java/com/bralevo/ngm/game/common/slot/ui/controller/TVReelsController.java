/*
 * Drives the on-screen slot reels: it spins them, stops them at given stop positions in a
 * configured stop order with anticipation slowdowns and border highlights, and plays the spin,
 * stop and anticipation sounds. The constructor checks its arguments, pulls shared services from
 * GameContext, builds one anticipation animation per reel and registers swipe, click,
 * animation-end and rollback handlers on every reel. A spin runs startReels, then stopReels,
 * forceStopReels or cancelReels. When the last reel ends, the shared stop-order index advances
 * and, unless the spin was canceled, the stopped callback runs after a minimum-duration wait.
 * Reset cancels the reels and removes every handler registration, and reel locking is not
 * supported here.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.SwipeEvent;
import com.bralevo.game.events.interaction.SwipeHandler;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackHandler;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.animation.SpriteAnimationFactory;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.slot.TVSlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.animation.ReelBorderAnimation;
import com.bralevo.ngm.game.common.slot.animation.SymbolAnimator;
import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.game.common.slot.utils.SoundResolver;
import com.bralevo.ngm.game.common.slot.utils.TVAnticipation;
import com.bralevo.ngm.game.common.slot.utils.TVSoundResolver;
import com.bralevo.ui.Direction;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Default implementation of basic slot reels logic.
 */
public class TVReelsController implements IReelsController, GameResetEvent.Handler {

    /**
     * Decides which reels anticipate and when the anticipation sound starts or stops; startReels
     * casts it to TVAnticipation, so it must be that type.
     */
    protected IAnticipation anticipation;
    protected SymbolAnimator symbolAnimator;

    protected Regulation regulation;

    /**
     * One hidden sprite per reel, in the same order as view.reels(), built once during
     * construction and shared with every border animation.
     */
    protected List<AnimationWidget> anticipationAnimations;

    /**
     * Holds the border animations for the current stop only; clearBorderAnimations stops and
     * empties it at the end of a spin, on a forced stop and on reset.
     */
    protected List<ReelBorderAnimation> borderAnimations = new ArrayList<>();

    private final IBaseMainView view;

    private final AudioManager audioManager;

    private final TVSlotGameConfiguration gameConfig;

    private final SoundResolver soundResolver;

    private final IBaseGameState gameState;

    private final Runnable reelsInteractionCallback;

    private final Runnable reelsStoppedCallback;

    /**
     * Every registration made here is removed in reset, including the game reset handler itself.
     */
    protected List<HandlerRegistration> handlers = new ArrayList<>();

    /**
     * Index into gameConfig.getReelStopOrders(); it advances after each complete stop and wraps,
     * so consecutive spins cycle through the configured orders.
     */
    private int reelStopOrderIndex;

    /**
     * Kept so the previous spin sound can be stopped before a new one plays, on anticipation, and
     * when the last reel stops.
     */
    private String lastReelsSpinSound;

    /**
     * Set by cancelReels and cleared by startReels; while true, the end of a spin does not run
     * reelsStoppedCallback.
     */
    private boolean canceled;

    public TVReelsController(IBaseMainView view,
                             IAnticipation anticipation,
                             SymbolAnimator symbolAnimator,
                             Runnable interactionCallback,
                             Runnable reelsStoppedCallback) {
        this.view = view;

        if (view == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the View is null.");
        }

        if (anticipation == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, anticipation should not be null");
        }
        this.anticipation = anticipation;

        this.symbolAnimator = symbolAnimator;
        if (symbolAnimator == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the Symbol Animator is null.");
        }

        this.reelsInteractionCallback = interactionCallback;
        if (interactionCallback == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the ReelsInteractionCallback is null.");
        }

        this.reelsStoppedCallback = reelsStoppedCallback;
        if (reelsStoppedCallback == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the ReelsStoppedCallback is null.");
        }

        // These values come from GameContext, so the sound resolver, game state, configuration and
        // regulations must be registered before a controller is built.
        this.soundResolver = GameContext.get(CommonConsts.Key.SOUND_RESOLVER);

        this.gameState = GameContext.get(CommonConsts.Key.GAME_STATE);

        this.audioManager = GameContext.audio();

        this.gameConfig = GameContext.get(CommonConsts.Key.CONFIGURATION);

        this.regulation = GameContext.get(CommonConsts.Key.REGULATIONS);

        // Registering this controller makes GameResetEvent reach it; because the registration sits
        // in handlers, reset removes it as well.
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));

        // Runs before configure, so the anticipation animations exist before any reel handler can
        // fire.
        initAnticipationAnimations();

        configure();
    }

    @Override
    public void startReels() {
        canceled = false;
        // The spin's anticipation and stop sounds are worked out in the order its reels stop in.
        ((TVAnticipation) anticipation).setReelsStopOrder(getReelStopOrder());
        ((TVSoundResolver) soundResolver).setReelsStopOrder(getReelStopOrder());

        // Every reel spins downward using the configured start delay and symbol change period.
        for (IReel reel : view.reels()) {
            reel.spin(Direction.DOWN,
                    0,
                    gameConfig.getStartSpinDelay(),
                    gameConfig.getChangeSymbolPeriod());
        }
    }

    @Override
    public void startReels(String reelsConfigurationId) {
        // The configuration id is ignored; every spin uses the same setup.
        startReels();
    }

    @Override
    public void stopReels(List<Integer> reelStops) {
        // reelStops is indexed by reel, not by stop order, so reelStops.get(r) is always reel r's
        // target.
        if (reelStops.size() != view.reels().size()) {
            throw new IllegalArgumentException("Cannot stop reels, the count of reelstops is different than reels count.");
        }

        // the minimum duration of each reel
        int minDuration = gameConfig.getSpinningAfterReelsStopsPeriod();

        // the order in which the reels should stop
        List<Integer> reelStopOrder = getReelStopOrder();

        // A configured order must name every reel exactly by position, one entry per reel.
        if (reelStopOrder != null && reelStopOrder.size() != view.reels().size()) {
            throw new IllegalArgumentException("Cannot stop reels by order specified in the jmm, order array length is invalid.");
        }

        int stopDelay = 0; // the minimum time needed for each reel to reach the final position
        for (int i = 0; i < view.reels().size(); i++) {

            int reelIndex;

            // The i-th reel to stop is the i-th entry of the order, or simply reel i when no order
            // applies.
            if(reelStopOrder != null) {
                reelIndex = reelStopOrder.get(i);
            } else {
                reelIndex = i;
            }

            if (anticipation.isReelAnticipation(reelIndex)) {
                ReelBorderAnimation reelBorderAnimation = createBorderAnimation();
                if (reelBorderAnimation != null) {
                    // The border is told which reel stopped just before this one; without an order
                    // that is i - 1, which is -1 for the first reel.
                    reelBorderAnimation.init(reelIndex, reelStopOrder != null && i > 0 ? reelStopOrder.get(i - 1) : i - 1);
                    borderAnimations.add(reelBorderAnimation);
                }
            }

            int anticipationTime = 0; // the period during which the reel should decelerate
            // Example: order [0,1,2], minDuration 500, stop period 200, anticipation time 1000,
            // reel 1 anticipating. Reel 0 stops at 500; reel 1 stops at 500 with 1000 of
            // deceleration, raising stopDelay to 1000; reel 2 adds 200 and stops at 1700.
            if (anticipation.isReelAnticipation(reelIndex)) {
                anticipationTime = gameConfig.getAnticipationTime();
            } else if (i > 0) {
                stopDelay += gameConfig.getStopReelsPeriod();
            }
            view.reels().get(reelIndex).stop(reelStops.get(reelIndex), minDuration + stopDelay, anticipationTime);
            stopDelay += anticipationTime;
        }
    }

    public List<Integer> getReelStopOrder() {
        // Returns null (left to right) when no order is configured.
        return gameConfig.getReelStopOrders() != null && reelStopOrderIndex < gameConfig.getReelStopOrders().size() ?
                gameConfig.getReelStopOrders().get(reelStopOrderIndex) : null;
    }

    @Override
    public void forceStopReels(List<Integer> reelStops) {
        if (reelStops.size() != view.reels().size()) {
            throw new IllegalArgumentException("Cannot cancel reels, the count of reelstops is different than reels count.");
        }

        // Borders are cleared first because the reels jump to their final positions without the
        // staged stop.
        clearBorderAnimations();

        // quickly return reels to the final position
        int i = 0;
        for (IReel reel : view.reels()) {
            // Cancelling then setting the index places each reel directly on its stop, with no
            // stop order, anticipation or stop delays.
            reel.cancel();
            reel.setIndex(reelStops.get(i++));
        }
    }

    @Override
    public void cancelReels(List<Integer> reelStops) {
        // The flag is set before the forced stop so any animation end that follows skips the
        // stopped callback.
        canceled = true;
        forceStopReels(reelStops);
    }

    @Override
    public void setupReelsSequence(List<Reel> reels) {
        // Sequence i goes to reel i, so the list must hold one entry per reel.
        if (reels == null || reels.size() != view.reels().size()) {
            throw new IllegalArgumentException("Cannot setup new reels sequences, reel indexes list is null or has invalid size.");
        }

        int index = 0;
        for (Reel reel : reels) {
            IReel reelUI = view.reels().get(index++);
            reelUI.setSequence(reel.getSymbols());
        }
    }

    @Override
    public void setReelStops(List<Integer> reelStops) {
        if (reelStops == null || reelStops.size() != view.reels().size()) {
            throw new IllegalArgumentException("Reel stops list is null or has invalid size.");
        }

        // adaptReelsStops lets subclasses remap the stops; here it returns the list unchanged.
        List<Integer> stops = adaptReelsStops(reelStops);

        for (int i = 0; i < view.reels().size(); i++) {
            IReel reel = view.reels().get(i);
            int stopIndex = stops.get(i);
            reel.setIndex(stopIndex);
        }

    }

    @Override
    public void lockReels(List<Integer> reelIndexes) {
        // Ignore in tv
    }

    /**
     * Always empty here, so the anticipation checks in the rollback handler see no locked reels.
     */
    @Override
    public List<Integer> getLockedReels() {
        // Ignore in tv
        return Collections.emptyList();
    }

    @Override
    public boolean isReelLocked(int reelIdx) {
        // Ignore in tv
        return false;
    }

    @Override
    public void unlockReels(List<Integer> reelIndexes) {
        // Ignore in tv
    }

    @Override
    public void unlockAllReels() {
        // Ignore in tv
    }

    /**
     * True as soon as any one reel still spins; false only when all have stopped.
     */
    @Override
    public boolean isReelsSpinning() {
        for (IReel reel : view.reels()) {
            if (reel.isSpinning()) {
                return true;
            }
        }
        return false;
    }

    protected void configure() {
        addClickHandlers();
        addAnimationHandlers();
        addRollbackHandlers();
    }

    protected void initAnticipationAnimations() {
        // Each animation is placed at its reel's position, hidden, and added to the reel's parent
        // so it draws in the same container.
        anticipationAnimations = new ArrayList<>();
        for (IReel reel : view.reels()) {
            AnimationWidget animation = SpriteAnimationFactory.popSpriteAnimation(CommonConsts.Animation.ANTICIPATION);
            animation.setPosition(reel.x(), reel.y());
            animation.setVisible(false);
            reel.getParent().addChild(animation);
            anticipationAnimations.add(animation);
        }
    }

    protected ReelBorderAnimation createBorderAnimation() {
        // Subclasses may return null, in which case stopReels adds no border for that reel.
        return new ReelBorderAnimation(view.reels(), anticipationAnimations);
    }

    protected void addClickHandlers() {
        // A swipe runs the interaction callback only while no reel spins; the click handler below
        // does so only while reels spin.
        SwipeHandler reelSwipeHandler = new SwipeHandler() {
            @Override
            public void onSwipe(SwipeEvent swipeEvent) {
                if (!isReelsSpinning()) {
                    reelsInteractionCallback.run();
                }
            }
        };
        // One handler instance is shared by all reels.
        for (IReel reel : view.reels()) {
            handlers.add(reel.addSwipeHandler(reelSwipeHandler));
        }

        ClickHandler reelClickHandler = new ClickHandler() {
            @Override
            public void onClick() {
                if (isReelsSpinning()) {
                    reelsInteractionCallback.run();
                }
            }
        };
        for (IReel reel : view.reels()) {
            handlers.add(reel.addClickHandler(reelClickHandler));
        }
    }

    protected void addAnimationHandlers() {
        for (int i = 0; i < view.reels().size(); i++) {
            final int reelIndex = i;
            handlers.add(view.reels().get(i).addAnimationHandler(new AnimationHandler() {
                @Override
                public void onStart() {
                    // Only the reel that stops first in the current order, or reel 0 without one,
                    // starts the spin sound, so it plays once per spin and never during free
                    // spins.
                    if(reelIndex == (getReelStopOrder() != null ? getReelStopOrder().get(0) : 0)) {
                        if (soundResolver.isReelsSpinSoundAvailable() && !isAmbientPlaying()) {
                            if (lastReelsSpinSound != null) {
                                audioManager.stop(lastReelsSpinSound);
                            }
                            lastReelsSpinSound = soundResolver.getReelsSpinSound();
                            audioManager.play(lastReelsSpinSound);
                        }
                    }
                }

                @Override
                public void onEnd() {
                    // Each reel reports its own end, but this work runs only once no reel still
                    // spins.
                    if (!isReelsSpinning()) {
                        // remove border animation if it's set
                        clearBorderAnimations();
                        // The next spin stops in the next configured order, wrapping around.
                        if (getReelStopOrder() != null) {
                            // Example: with three orders and the index at 2, the next spin uses
                            // order 0.
                            reelStopOrderIndex = (reelStopOrderIndex + 1) % gameConfig.getReelStopOrders().size();
                        }
                        if (lastReelsSpinSound != null) {
                            audioManager.stop(lastReelsSpinSound);
                        }
                        if (!canceled) {
                            // Waits until the regulated minimum spin duration has passed: minimum
                            // 3000 and roll time 2200 give 800; a roll time of 3500 gives 0.
                            GameContext.timer().after(
                                    Math.max(0, regulation.getMinSpinDuration() -
                                            (int) view.reels().get(0).getRollTime()),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            reelsStoppedCallback.run();
                                        }
                                    }
                            );
                        }
                    }
                }
            }));
        }
    }

    protected void addRollbackHandlers() {
        for (int i = 0; i < view.reels().size(); i++) {
            final int reelIndex = i;
            handlers.add(view.reels().get(i).addReelRollBackHandler(new ReelRollBackHandler() {
                @Override
                public void onRollBack() {
                    // Sounds are skipped during free spins, but symbol animation below is still
                    // scheduled.
                    if (!isAmbientPlaying()) {
                        boolean playAnticipation = false;
                        if (anticipation.isAvailable()) {
                            // A reel that ends anticipation stops the looping sound; one that
                            // begins it stops the spin sound and loops the anticipation sound.
                            if (anticipation.isAnticipationStopped(reelIndex, getLockedReels())) {
                                audioManager.stop(CommonConsts.Sound.Anticipation.getKey());
                            }
                            else if (anticipation.isAnticipationStarted(reelIndex, getLockedReels())) {
                                if (lastReelsSpinSound != null) {
                                    audioManager.stop(lastReelsSpinSound);
                                }
                                playAnticipation = true;
                            }
                        }

                        // The last reel in the stop order, or the rightmost reel without one, ends
                        // the spin sound.
                        if(reelIndex == (getReelStopOrder() != null ? getReelStopOrder().get(getReelStopOrder().size() - 1) : view.reels().size() - 1)) {
                            if (lastReelsSpinSound != null) {
                                audioManager.stop(lastReelsSpinSound);
                            }
                        }

                        String reelStopSound = soundResolver.getReelStopSound(reelIndex);
                        if (reelStopSound != null) {
                            audioManager.play(reelStopSound);
                        }
                        // The anticipation loop starts after the reel stop sound so both are
                        // heard.
                        if (playAnticipation) {
                            audioManager.loop(CommonConsts.Sound.Anticipation.getKey());
                        }
                    }
                    // Winning-symbol animation for this reel is delayed by the configured reel
                    // stop animation delay.
                    GameContext.timer().after(gameConfig.getReelStopAnimationDelay(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    symbolAnimator.animateSymbolsOnReelStop(reelIndex);
                                }
                            });
                }
            }));
        }
    }

    protected boolean isAmbientPlaying() {
        // Free spins count as ambient play, which silences the reel sounds in this controller.
        return gameState.isFreeSpins();
    }

    protected List<Integer> adaptReelsStops(List<Integer> reelStops) {
        // Hook for subclasses that need stops remapped before they are applied.
        return reelStops;
    }

    private void clearBorderAnimations() {
        for (ReelBorderAnimation anim : borderAnimations) {
            anim.stop();
        }
        borderAnimations.clear();
    }

    /**
     * After reset no handler stays registered and nothing here registers them again, so the
     * controller no longer reacts to reels or reset events.
     */
    @Override
    public void reset() {
        // stop all animation
        for (IReel reel : view.reels()) {
            reel.cancel();
        }

        clearBorderAnimations();

        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();
    }

    @Override
    public void hideSymbols(List<Slot> slots) {
        for (Slot slot : slots) {
            // Cells go row by row: display width 3 and a slot at x 2, y 1 give reel index 2 + 3 * 1
            // = 5.
            int reelIndex = slot.getX() + gameConfig.getDisplayWidth() * slot.getY();
            // Each IReel here stands for one cell, so hiding it hides that single symbol position.
            view.reels().get(reelIndex).setVisible(false);
        }
    }

    @Override
    public void showAllSymbols() {
        // Makes every cell hidden by hideSymbols visible again.
        for(IReel reel : view.reels()) {
            reel.setVisible(true);
        }
    }
}
