/*
 * Creates symbol animations and places them on the reels. An animation is either a scale animation
 * built from the symbol's slice, or a sprite animation taken from a shared pool, with an alpha
 * fallback when the sprite is not ready. Reel-stop animations are kept in a list from their start
 * until their own end handler or stop() releases them. Slot positions come from reel geometry,
 * with each reel split evenly into rows. Configuration and game state are read from GameContext
 * once, in the constructor.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.SpriteAnimationWidget;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.animation.SpriteAnimationFactory;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.model.Symbol;
import com.bralevo.ngm.game.common.slot.model.SymbolAnimation;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;

import java.util.LinkedList;
import java.util.List;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class SymbolAnimator {

    /**
     * Holds only the reel-stop animations that are still running. Each one removes itself when it
     * ends.
     */
    private List<AnimationWidget> symbolAnimations = new LinkedList<AnimationWidget>();

    protected final List<IReel> reelList;
    private final IPanel contentPanel;
    protected final IDisplay slotDisplay;
    protected final SlotGameConfiguration config;
    protected IBaseGameState gameState;

    public SymbolAnimator(IPanel contentPanel, List<IReel> reelList, IDisplay slotDisplay) {
        this.reelList = reelList;
        this.contentPanel = contentPanel;
        this.slotDisplay = slotDisplay;

        // Both values are looked up once here. A later change in GameContext is not seen by this
        // instance.
        config = GameContext.get(CommonConsts.Key.CONFIGURATION);
        gameState = GameContext.get(CommonConsts.Key.GAME_STATE);
    }

    /**
     * The animations still running (an ended one has left the list) are released: scale
     * animations are detached, the rest go back to the sprite pool. Their end handlers are dropped
     * first, as stopping would run them. The list is cleared.
     */
    public void stop() {
        for(AnimationWidget animation:symbolAnimations){
            animation.setAnimationHandler(null);
            if(animation instanceof  ScaleSymbolAnimation){
                animation.stop();
                animation.setVisible(false);
                animation.removeFromParent();
            }else{
                SpriteAnimationFactory.pushSpriteAnimation(animation);
            }
        }
        symbolAnimations.clear();
    }

    /**
     * A displayed symbol with no entry in the symbol animation config plays no animation.
     */
    public void animateSymbolsOnReelStop(int reelIndex) {
        int displayHeight = slotDisplay.getHeight();
        for (int y = 0; y < displayHeight; y++) {
            Integer symbolId = slotDisplay.getSymbolUIId(reelIndex, y);
            SymbolAnimation symbolAnimation = config.getSymbolAnimations().get(symbolId);
            String animationId = symbolAnimation != null ? symbolAnimation.getReelStopAnimation() : null;
            // An animation plays only if the config entry names a non-empty reel-stop animation
            // and the scatter rule allows it.
            if (animationId != null && !animationId.isEmpty() && isReelStopAnimationAvailable(symbolId)) {
                animateSymbol(reelIndex, y, symbolId, animationId);
            }
        }
    }

    public boolean isReelStopAnimationAvailable(int symbolId) {
        // Any non-scatter symbol is allowed. A scatter is allowed outside free spins, or during
        // free spins only when more free spins are supported. For example, a scatter in free spins
        // without that support gets no reel-stop animation.
        return symbolId != config.getScatterSymbolId() || (!gameState.isFreeSpins() || config.isMoreFreeSpinsSupported());
    }

    protected void animateSymbol(int reelIndex, int y, Integer symbolId, String animationId) {
        // The slot is given so the widget is placed on that reel cell.
        final AnimationWidget animation = getSymbolAnimation(symbolId, animationId, new Slot(reelIndex, y));
        if (animation != null) {
            animation.setVisible(true);
            animation.start(false);

            // The handler releases the widget in the same way as stop() does and also takes it out
            // of the list.
            animation.setAnimationHandler(new AnimationHandler() {
                @Override
                public void onStart() {}

                @Override
                public void onEnd() {
                    if(animation instanceof  ScaleSymbolAnimation){
                        animation.stop();
                        animation.setVisible(false);
                        animation.removeFromParent();
                    }else{
                        SpriteAnimationFactory.pushSpriteAnimation(animation);
                    }
                    symbolAnimations.remove(animation);
                }
            });
            // Added only when a widget was created. A null from getSymbolAnimation plays nothing.
            symbolAnimations.add(animation);
        }
    }

    public AnimationWidget getSymbolAnimation(Integer symbolUIId, String animationId) {
        // Without a slot, the widget is added to the panel but keeps its own position.
        return getSymbolAnimation(symbolUIId, animationId, null);
    }

    public AnimationWidget getSymbolAnimation(Integer symbolUIId, String animationId, Slot slot) {
        // Throws for a null or empty id. Callers such as animateSymbolsOnReelStop check for this
        // first.
        if (animationId == null || animationId.isEmpty()) {
            throw new IllegalArgumentException("Cannot create Symbol Animation, the animationId is null or empty.");
        }

        AnimationWidget animation;
        // The scale id is matched without regard to case. Any other id is a key for the sprite
        // pool.
        if(SlotGameConfiguration.Key.DEFAULT_SCALE_ANIMATION.equalsIgnoreCase(animationId)) { //ScaleAnimation
            if (symbolUIId != null) {
                Symbol symbol = config.getSymbols().get(symbolUIId);
                // The background comes from getScaleSymbolAnimationBackground, which subclasses
                // can override per slot.
                animation = new ScaleSymbolAnimation(
                        symbol.getSlice(),
                        getScaleSymbolAnimationBackground(slot));
            } else {
                throw new IllegalArgumentException("Cannot create Symbol Animation, the symbolId cannot be null.");
            }
        } else { //SpriteAnimation
            animation = SpriteAnimationFactory.popSpriteAnimation(animationId);

            // A sprite that is not ready is swapped for an alpha animation of the symbol's slice,
            // but only when animated symbols are hidden. Otherwise the sprite that is not ready is
            // used as it is.
            if(animation instanceof SpriteAnimationWidget && !((SpriteAnimationWidget)animation).isReady() && symbolUIId != null) {
                if (config.isHideAnimatedSymbols()) {
                    animation = new AlphaSymbolAnimation(config.getSymbols().get(symbolUIId).getSlice());
                }
            }
        }

        // The pool may give null. In that case nothing is added and null is returned.
        if (animation != null) {
            addToParent(animation, slot);
        }

        return animation;
    }

    /**
     * Added hidden; the caller makes it visible. Without a slot it keeps its own position.
     */
    protected void addToParent(AnimationWidget animation, Slot slot) {
        animation.setVisible(false);
        contentPanel.addChild(animation);
        if (slot != null) {
            IPoint absolutePos = getAbsoluteSlotPos(slot);
            // The absolute slot position is made relative to the content panel. For example, slot
            // 300,200 with the panel at 100,50 gives 200,150.
            animation.setPosition(absolutePos.x() - contentPanel.getAbsolutePosition().x(), absolutePos.y() - contentPanel.getAbsolutePosition().y());
        }
    }

    protected String getScaleSymbolAnimationBackground(Slot slot) {
        return CommonConsts.Variable.REEL_BACKGROUND;
    }

    public IPoint getSlotPos(Slot slot) {
        return getSlotPos(slot.getX(), slot.getY());
    }

    public IPoint getAbsoluteSlotPos(Slot slot) {
        return getAbsoluteSlotPos(slot.getX(), slot.getY());
    }

    /**
     * return symbol position relative to the reel's parent
     */
    public IPoint getSlotPos(int reelIndex, int reelPos) {
        int x = reelList.get(reelIndex).x();
        // Row height is the reel height divided by the rows, using integer division. For example,
        // a 450 px reel with 3 rows gives 150, so row 2 sits at y + 300.
        int height = reelList.get(reelIndex).height() / slotDisplay.getHeight();
        int y = reelList.get(reelIndex).y() + height * reelPos;
        return new Point(x, y);
    }

    /**
     * return symbol absolute position
     */
    protected IPoint getAbsoluteSlotPos(int reelIndex, int reelPos) {
        // Uses the same row height as getSlotPos, but starts from the reel's absolute position.
        int x = reelList.get(reelIndex).getAbsolutePosition().x();
        int height = reelList.get(reelIndex).height() / slotDisplay.getHeight();
        int y = reelList.get(reelIndex).getAbsolutePosition().y() + height * reelPos;
        return new Point(x, y);
    }
}
