/*
 * Builds the fixed chain of win sections, from an optional jackpot through free spins to
 * finishAction. The start action tells the remote platform that the game is no longer busy when
 * the spin has no win range. Stopping the animator stops the whole chain and then reports to the
 * remote platform that the animation has finished.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;

/**
 * Class that starts and stops all the animations related to wins
 * Encapsulates order of animation messages, timings, etc
 */
public class WinAnimator extends AbstractWinAnimator {

    protected WinAnimationSection jackpot;
    protected WinAnimationSection startAction;
    protected WinAnimationSection delayBeforeAnimation;
    protected WinAnimationSection winFiveOfAKind;
    protected WinAnimationSection specialAnimation;
    protected WinAnimationSection bigWinMsg;
    protected WinAnimationSection bigWinCelebration;
    protected WinAnimationSection lineToggle;
    protected WinAnimationSection freeSpinsAnimation;
    protected WinAnimationSection bonusAnimation;

    public WinAnimator(IWinAnimatorData data) {
        super(data);

        // The jackpot section exists only when it is supported, and initChain links it in only if
        // it is present.
        if (winData.getConfiguration().isMarvelJackpotSupported()) {
            jackpot = new MarvelJackpotAnimation(winData);
        }
        startAction = new ActionSection(new Runnable() {
            @Override
            public void run() {
                // A win range of 0 clears the busy state here, before the delay and the other
                // sections.
                if(winData.getSpinResult().getWinRange() == 0)
                    ((RemotePlatformMessenger)GameContext.get(CommonConsts.Key.REMOTE_MESSENGER)).sendGameBusyRequest(false);
            }
        });
        delayBeforeAnimation = new SoundWaitingAnimation(winData, winData.getConfiguration().getWinAnimationDelay());
        winFiveOfAKind = new FiveOfAKind(winData, winData.getView().fiveOAKMsg());
        specialAnimation = new SpecialAnimation(winData);
        bigWinMsg = new BigWinAnimation(winData, winData.getView().bigWinMsg());
        bigWinCelebration = new BigWinCelebration(winData);
        lineToggle = new LineToggle(winData);
        freeSpinsAnimation = new FreeSpinsSymbolsAnimation(winData);
        bonusAnimation = new BonusSymbolsAnimation(winData);

        initChain();
    }

    protected void initChain() {
        // The animator is itself the head section, so starting it runs the whole chain in this
        // order.
        WinAnimationSection current = this;
        if (jackpot != null) {
            current = current.next(jackpot);
        }
        current
                .next(startAction)
                .next(delayBeforeAnimation)
                .next(winFiveOfAKind)
                .next(specialAnimation)
                .next(bigWinMsg)
                .next(bigWinCelebration)
                .next(lineToggle)
                .next(bonusAnimation)
                .next(freeSpinsAnimation)
                .next(finishAction);
    }

    public void startFeatureSymbolAnimation() {
        // Runs only when no section in the chain is animating and a feature is pending. Because
        // start() passes on to the next section when a section is inactive, the sections after
        // bonusAnimation can run too.
        if (!isAnimated()) {
            if (winData.getGameState().isBeforeFeature()) {
            	bonusAnimation.start();
            }
        }
    }

    public void stop() {
        // animationFinished is sent after each stop, whether or not a section was animating.
        super.stop();

        ((RemotePlatformMessenger)GameContext.get(CommonConsts.Key.REMOTE_MESSENGER)).animationFinished();
    }
}
