/*
 * Drives the slot reels shown by the view. It starts spins with a rotation setup picked by id, and
 * stops or cancels them at server stops shifted by the configured stop line. It also tracks which
 * reels are locked out of the spin. The constructor pulls shared services from GameContext, then
 * registers swipe, click, animation, rollback, reset and extra handlers, keeping each registration
 * so reset can remove them. Reel taps during a spin and vertical swipes call the interaction
 * callback, and the end of the last reel's animation calls the stopped callback unless the spin
 * was cancelled. Spin, stop and anticipation sounds are played from the reel handlers, except
 * during free spins.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.InsufficientBalanceHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.SwipeEvent;
import com.bralevo.game.events.interaction.SwipeHandler;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackHandler;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.animation.ReelsAnimation;
import com.bralevo.ngm.game.common.slot.animation.SymbolAnimator;
import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.ReelsRotationConfig;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.game.common.slot.utils.SlotUtils;
import com.bralevo.ngm.game.common.slot.utils.SoundResolver;
import com.bralevo.ui.Direction;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReelsController implements IReelsController, GameResetEvent.Handler {

    /**
     * Current base game configuration
     */
    protected SlotGameConfiguration gameConfiguration;
    /**
     * Spin animation over all reels
     */
    protected ReelsAnimation reelsAnimation;
    /**
     * Current direction of reels rotation
     */
    protected Direction reelDirection;
    /**
     * Last played reels spin sound
     */
    protected String lastReelsSpinSound;
    /**
     * Set by cancelReels and cleared by each startReels; while true, the end of the last reel's
     * animation skips the stopped callback.
     */
    private boolean canceled;
    protected Timer timer;
    protected IBaseGameState gameState;
    protected SoundResolver soundResolver;
    protected IBaseMainView view;
    /**
     * Anticipation logic controller
     */
    protected IAnticipation anticipation;
    protected AudioManager audioManager;
    protected EventBus eventBus;
    protected Regulation regulation;
    /**
     * List of inactive reels
     */
    protected List<Integer> lockedReels;
    /**
     * History of local event handlers
     */
    protected List<HandlerRegistration> handlers;
    /**
     * Animation of symbols located on the reel at the moment of stop
     */
    protected SymbolAnimator symbolAnimator;
    /**
     * Reels interaction callback (for skip and interrupt user actions)
     */
    protected Runnable reelsInteractionCallback;
    /**
     * Reels stopped callback, for example, for final reaction
     */
    protected Runnable reelsStoppedCallback;

    /**
     * Each argument is stored and then checked, so a null one throws IllegalArgumentException and
     * no instance is returned. The GameContext lookups below assume the context already holds the
     * event bus, timer, audio, sound resolver, game state, configuration and regulation entries.
     */
    public ReelsController(IBaseMainView view,
                           IAnticipation anticipation,
                           SymbolAnimator symbolAnimator,
                           Runnable reelsInteractionCallback,
                           Runnable reelsStoppedCallback) {
        this.view = view;
        if (view == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the View is null.");
        }
        this.anticipation = anticipation;
        if (anticipation == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the Anticipation is null.");
        }
        this.symbolAnimator = symbolAnimator;
        if (symbolAnimator == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the Symbol Animator is null.");
        }
        this.reelsInteractionCallback = reelsInteractionCallback;
        if (reelsInteractionCallback == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the ReelsInteractionCallback is null.");
        }
        this.reelsStoppedCallback = reelsStoppedCallback;
        if (reelsStoppedCallback == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the ReelsStoppedCallback is null.");
        }
        eventBus = GameContext.eventBus();
        timer = GameContext.timer();
        soundResolver = GameContext.get(CommonConsts.Key.SOUND_RESOLVER);
        gameState = GameContext.get(CommonConsts.Key.GAME_STATE);
        audioManager = GameContext.audio();
        gameConfiguration = GameContext.get(CommonConsts.Key.CONFIGURATION);
        regulation = GameContext.get(CommonConsts.Key.REGULATIONS);
        lockedReels = new ArrayList<>();
        handlers = new ArrayList<>();
        reelsAnimation = new ReelsAnimation(view.reels(), view.anticipationBorders());
        // configure runs last, once the view, anticipation and locked list exist. It is called
        // from the constructor, so overriding subclasses run their versions before their own
        // fields are initialised.
        configure();
    }

    @Override
    public void startReels() {
        startReels(ReelsRotationConfig.ReelConfig.GENERIC.name());
    }

    /**
     * An id missing from the configuration map falls back to the DEFAULT entry. The reels are then
     * set up with the current direction, their inactive marks are rebuilt from lockedReels, and
     * spinning starts. The direction is reset to DOWN afterwards, so a swipe only changes the spin
     * that follows it.
     */
    @Override
    public void startReels(String reelsConfigurationId) {
        canceled = false;
        ReelsRotationConfig reelsConfig = gameConfiguration.getReelsRotationConfigurations().get(reelsConfigurationId);
        if (reelsConfig == null) {
            reelsConfig = gameConfiguration.getReelsRotationConfigurations().get(ReelsRotationConfig.ReelConfig.DEFAULT.name());
        }
        reelsAnimation.setup(reelsConfig, reelDirection);
        reelsAnimation.clearInactive();
        reelsAnimation.setInactive(lockedReels);
        reelsAnimation.spin();
        reelDirection = Direction.DOWN;
    }

    @Override
    public void stopReels(List<Integer> reelStops) {
        // The anticipation flags are read at stop time, one per reel, and handed with the shifted
        // stops to the animation.
        List<Boolean> reelAnticipation = Arrays.asList(anticipation.getReelsAnticipation());
        reelsAnimation.stop(adaptReelsStops(reelStops), reelAnticipation);
    }

    @Override
    public void cancelReels(List<Integer> reelStops) {
        // Marking canceled before the forced stop means the last reel's onEnd will not fire
        // reelsStoppedCallback for this spin; forceStopReels alone stops the same way but keeps
        // the callback.
        canceled = true;
        forceStopReels(reelStops);
    }

    @Override
    public void forceStopReels(List<Integer> reelStops) {
        reelsAnimation.cancel(adaptReelsStops(reelStops));
    }

    @Override
    public void setupReelsSequence(List<Reel> reels) {
        // The model list must have exactly one entry per reel in the view; entry i supplies the
        // symbol sequence of reel i.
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
        List<Integer> stops = adaptReelsStops(reelStops);
        for (int i = 0; i < view.reels().size(); i++) {
            IReel reel = view.reels().get(i);
            int stopIndex = stops.get(i);
            reel.setIndex(stopIndex);
        }
    }

    @Override
    public boolean isReelsSpinning() {
        // Returns true as soon as any reel still spins; the click handler relies on it so taps on
        // idle reels do nothing.
        for (IReel reel : view.reels()) {
            if (reel.isSpinning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set-ups this controller
     */
    protected void configure() {
        addSwipeHandlers();
        addClickHandlers();
        addAnimationHandlers();
        addRollbackHandlers();
        handlers.add(addAdditionalHandlers());
        // The controller registers itself as the GameResetEvent handler, and this registration
        // sits in the same list, so reset removes it as well.
        handlers.add(eventBus.addHandler(GameResetEvent.Handler.class, this));
    }

    /**
     * Add swipe interaction with regard to directions
     */
    protected void addSwipeHandlers() {
        SwipeHandler reelSwipeHandler = new SwipeHandler() {
            @Override
            public void onSwipe(SwipeEvent swipeEvent) {
                // Only vertical swipes count. The direction is stored before the callback runs, so
                // a spin started by that callback uses it.
                if (swipeEvent.getDirection() == Direction.UP || swipeEvent.getDirection() == Direction.DOWN) {
                    reelDirection = swipeEvent.getDirection();
                    reelsInteractionCallback.run();
                }
            }
        };

        for (IReel reel : view.reels()) {
            handlers.add(reel.addSwipeHandler(reelSwipeHandler));
        }
    }

    /**
     * Add reels click interaction
     */
    protected void addClickHandlers() {
        ClickHandler reelClickHandler = new ClickHandler() {
            @Override
            public void onClick() {
                // Taps during a spin are passed on as a skip or interrupt; taps on still reels are
                // ignored.
                if (isReelsSpinning()) {
                    reelsInteractionCallback.run();
                }
            }
        };

        for (IReel reel : view.reels()) {
            handlers.add(reel.addClickHandler(reelClickHandler));
        }
    }

    /**
     * Add set of common handlers for reels spin animation
     */
    protected void addAnimationHandlers() {
        for (int i = 0; i < view.reels().size(); i++) {
            final int reelIndex = i;
            handlers.add(view.reels().get(i).addAnimationHandler(new AnimationHandler() {
                @Override
                public void onStart() {
                    // Only reel 0 starts the spin sound, so one sound plays per spin however many
                    // reels there are. The sound id is kept so it can be stopped later.
                    if (reelIndex == 0 && soundResolver.isReelsSpinSoundAvailable() && !isAmbientPlaying()) {
                        lastReelsSpinSound = soundResolver.getReelsSpinSound();
                        audioManager.play(lastReelsSpinSound);
                    }
                }

                @Override
                public void onEnd() {
                    // Only the last reel's end closes the spin. It stops the spin sound and,
                    // unless canceled, waits out the rest of the minimum spin time before calling
                    // the stopped callback.
                    if (reelIndex == view.reels().size() - 1) {
                        if (!isAmbientPlaying() && lastReelsSpinSound != null) {
                            audioManager.stop(lastReelsSpinSound);
                        }
                        if (!canceled) {
                            // The wait is the regulation minimum minus reel 0's roll time, floored
                            // at zero. A minimum of 3000 with a roll time of 2200 waits 800, while
                            // a roll time of 3500 gives 0 and the callback runs at once.
                            GameContext.timer().after(
                                    Math.max(0, regulation.getMinSpinDuration() - (int) view.reels().get(0).getRollTime()),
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

    /**
     * Add set of common handlers for reels spin behaviours
     */
    protected void addRollbackHandlers() {
        for (int i = 0; i < view.reels().size(); i++) {
            final int reelIndex = i;
            handlers.add(view.reels().get(i).addReelRollBackHandler(new ReelRollBackHandler() {
                @Override
                public void onRollBack() {
                    //play sound
                    if (!isAmbientPlaying()) {
                        boolean playAnticipation = false;
                        // stop or start anticipation
                        if (anticipation.isAvailable()) {
                            // When anticipation ends at this reel, all audio is stopped. When it
                            // begins here, the spin sound is stopped and a flag is set, so the
                            // anticipation loop starts only after this reel's stop sound has been
                            // played.
                            if (anticipation.isAnticipationStopped(reelIndex, lockedReels)) {
                                audioManager.stop();
                            } else if (anticipation.isAnticipationStarted(reelIndex, lockedReels)) {
                                if (lastReelsSpinSound != null) {
                                    audioManager.stop(lastReelsSpinSound);
                                }
                                playAnticipation = true;
                            }
                        }
                        String reelStopSoundId = soundResolver.getReelStopSound(reelIndex);
                        if (reelStopSoundId != null) {
                            audioManager.play(reelStopSoundId);
                        }
                        if (playAnticipation) {
                            audioManager.loop(CommonConsts.Sound.Anticipation.getKey());
                        }
                    }
                    // animate symbols
                    timer.after(gameConfiguration.getReelStopAnimationDelay(), new Runnable() {
                        @Override
                        public void run() {
                            symbolAnimator.animateSymbolsOnReelStop(reelIndex);
                        }
                    });
                }
            }));
        }
    }

    /**
     * Add game specific handlers
     */
    protected HandlerRegistration addAdditionalHandlers() {
        // configure keeps the returned registration with the others, so reset removes it. A
        // refused round leaves the next spin going down.
        return eventBus.addHandler(InsufficientBalanceHandler.class,
                new InsufficientBalanceHandler() {
                    public void insufficientBalance(long bet) {
                        reelDirection = Direction.DOWN;
                    }
                });
    }

    /**
     * Check if ambient music is playing at the moment
     */
    protected boolean isAmbientPlaying() {
        // Free spins are treated as the time ambient music plays, which is why spin, stop and
        // anticipation sounds are skipped in that state.
        return gameState.isFreeSpins();
    }

    /**
     * Return reels stops adapted to actual game configuration
     */
    protected List<Integer> adaptReelsStops(List<Integer> reelStops) {
        // Each stop is moved by the configured stop line and passed, with the reel's sequence
        // length, to SlotUtils.validateReelStop. Reel i's sequence is used for stop i, so the
        // input cannot be longer than the reels list.
        List<Integer> newStops = new ArrayList<>();
        for (int i = 0; i < reelStops.size(); i++) {
            Integer stop = reelStops.get(i) - gameConfiguration.getReelStopLine();
            newStops.add(SlotUtils.validateReelStop(stop, view.reels().get(i).getSequence().size()));
        }
        return newStops;
    }

    @Override
    public void reset() {
        // Each registration is removed and the list emptied. The handlers stay gone until
        // configure runs again, and a second reset finds nothing to remove.
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();
    }

    @Override
    public void lockReels(List<Integer> lockedReels) {
        // Indexes are appended without a duplicate check; unlockReels uses removeAll, which drops
        // every copy of an index.
        this.lockedReels.addAll(lockedReels);
    }

    @Override
    public List<Integer> getLockedReels() {
        // The live list is returned, so changes a caller makes to it alter which reels the next
        // startReels marks inactive.
        return lockedReels;
    }

    @Override
    public boolean isReelLocked(int index) {
        return lockedReels.contains(index);
    }

    @Override
    public void unlockReels(List<Integer> reelIndexes) {
        lockedReels.removeAll(reelIndexes);
    }

    @Override
    public void unlockAllReels() {
        lockedReels.clear();
    }

    @Override
    public void hideSymbols(List<Slot> slots) {
        for (Slot slot : slots) {
            // A slot's x picks the reel, and its y is the symbol position on that reel passed to
            // hideSymbol.
            view.reels().get(slot.getX()).hideSymbol(slot.getY());
        }
    }

    @Override
    public void showAllSymbols() {
        // Undoes hideSymbols on every reel at once, whichever slots were hidden.
        for (IReel reel : view.reels()) {
            reel.showAllSymbols();
        }
    }
}
