/*
 * Plays the win's special paylines one after another as a step in the win animation chain, and
 * switches the bottom panel message when the step starts. Each step stops the previous payline's
 * animations and sound, then starts the next payline's sound and its slot animations. The next
 * step is started either by a timer set to the sound's duration or, when there is no sound, by the
 * end handler of the first slot animation. The timer handle, the current win, its sound and the
 * index are shared by these steps and by pause, resume and finish. After the last payline the
 * section finishes and hands control to the next section, unless it has been stopped or paused.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.SpriteAnimationWidget;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.ngm.game.common.core.animation.SpriteAnimationFactory;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.model.SymbolSound;
import com.bralevo.ngm.game.common.slot.ui.controller.BottomPanelController;
import com.bralevo.utils.timer.Timer;

/**
 * Animation of special symbols
 * Changes message on bottom panel
 */
public class SpecialAnimation extends WinAnimationSection {

    protected AudioManager audio = GameContext.audio();
    protected IPanel animationContainer;

    private Runnable iterationTask;
    private Timer.Handle timerHandler;

    private IRoundWin curWin;
    private String curSound;
    private int curIndex;

    public SpecialAnimation(IWinAnimatorData data) {
        super(data);
        this.animationContainer = data.getView().contentPanel();
        iterationTask = new Runnable() {
            @Override
            public void run() {
                // The handle is cleared first because this timer has already fired, so a later
                // finish or pause must not cancel it.
                timerHandler = null;
                showNext();
            }
        };
    }

    @Override
    public boolean isActive() {
        // With no special paylines, start() skips this section and goes straight to the next one.
        return !winData.getSpecialPaylines().isEmpty();
    }

    @Override
    public void startAnimation() {
        super.startAnimation();
        // The message is switched once per start, before the first payline is shown.
        switchMsg();
        curWin = null;
        curSound = null;
        curIndex = 0;
        // The first payline is shown at once, not on a timer.
        iterationTask.run();
    }

    private void showNext() {
        // The index equals the size only after the last payline was shown. Without a payline the
        // finish happens right away.
        if (curIndex == winData.getSpecialPaylines().size()) {
            // After stop or pause this ends quietly, so a late timer or end handler cannot start
            // the next section.
            if (animated && !paused) {
                finishAnimation();
                runNext();
            }
        } else {
            stopCurrentAnimation();
            curWin = winData.getSpecialPaylines().get(curIndex);
            curSound = getSymbolSound(curWin.getPayout().getSymbolId());
            // -1 means no sound yet. A positive value is the sound length in ms, and -2 marks that
            // an end handler has been placed.
            int duration = -1;
            if (curSound != null) {
                duration = audio.getFrame(curSound).getDuration();
                // When audio reports looped, the sound is neither played nor stopped here, but its
                // duration still paces the paylines.
                if (!audio.isLooped()) {
                    audio.play(curSound);
                }
            }
            for (Slot slot : curWin.getWinningSlots()) {
                AnimationWidget animation = winData.getSpecialAnimations().get(slot);
                if (duration == -1) {
                    // no sound: the first animation's end drives the next iteration
                    duration = -2;
                    animation.setAnimationHandler(new AnimationHandler() {
                        @Override public void onStart() {
                        }
                        @Override public void onEnd() {
                            iterationTask.run();
                        }
                    });
                }
                if (animation.getParent() == null) {
                    animationContainer.addChild(animation);
                }
                animation.setVisible(true);
                // For example, with a sound of 1500 ms each slot animation starts with true and
                // the timer moves on after 1500 ms. With no sound they start with false and the
                // first one's end moves on.
                animation.start(duration > 0);
            }
            // The reel symbols under the animations are hidden while they play and are shown again
            // in stopCurrentAnimation.
            if (winData.getConfiguration().isHideAnimatedSymbols()) {
                winData.getReelsController().hideSymbols(curWin.getWinningSlots());
            }
            // The index moves on before the timer is set, so resume goes on from the payline after
            // the one that was being shown.
            curIndex++;
            if (duration > 0) {
                timerHandler = GameContext.timer().after(duration, iterationTask);
            }
        }
    }

    private void stopCurrentAnimation() {
        // Does nothing before the first payline and after a stop, because curWin is null then.
        if (curWin != null) {
            if (curSound != null) {
                if (!audio.isLooped()) {
                    audio.stop(curSound);
                }
                curSound = null;
            }
            for (Slot slot : curWin.getWinningSlots()) {
                AnimationWidget animation = winData.getSpecialAnimations().get(slot);
                if(animation != null) {
                    // The end handler is dropped before the widget is released, so releasing it
                    // cannot start another step.
                    animation.setAnimationHandler(null);
                    if (animation instanceof SpriteAnimationWidget) {
                        // Sprite widgets go back to the shared pool. Other widgets are stopped,
                        // hidden and detached.
                        SpriteAnimationFactory.pushSpriteAnimation(animation);
                    } else {
                        animation.stop();
                        animation.setVisible(false);
                        animation.removeFromParent();
                    }
                }
            }
            if (winData.getConfiguration().isHideAnimatedSymbols()) {
                winData.getReelsController().showAllSymbols();
            }
            curWin = null;
        }
    }

    protected void switchMsg() {
        // Bonus comes first, then free spins. In autoplay with neither pending, the message stays
        // as it is.
        if (winData.getGameState().isBeforeBonus()) {
            winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_BONUS);
        } else if (winData.getGameState().isBeforeFreeSpins()) {
            winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_FREEGAMES);
        } else if (!winData.getGameState().isAutoPlay()) {
            winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
        }
    }

    protected String getSymbolSound(int symbolId) {
        SymbolSound symbolSound = winData.getSoundResolver().getSymbolSound(symbolId);
        // Null when the resolver has no entry for the symbol. That payline then runs without
        // sound.
        return symbolSound != null ? symbolSound.getSpecSound() : null;

    }

    @Override
    protected void finishAnimation() {
        // The timer is cancelled before the teardown, so a pending step cannot show a payline
        // afterwards.
        if (timerHandler != null) {
            timerHandler.cancel();
            timerHandler = null;
        }
        stopCurrentAnimation();
        super.finishAnimation();
    }

    @Override
    protected void pauseAnimation() {
        super.pauseAnimation();
        // Pausing tears down the current payline. Resume shows the next one and does not restart
        // this one.
        if (timerHandler != null) {
            timerHandler.cancel();
            timerHandler = null;
        }
        stopCurrentAnimation();
    }

    @Override
    protected void resumeAnimation() {
        super.resumeAnimation();
        // Goes on at curIndex. If all paylines were already shown, this finishes the section and
        // starts the next one.
        iterationTask.run();
    }
}
