/*
 * Treats each reel as a single cell of the display grid, numbered row by row. The reel for cell
 * x,y is x + width * y, and a cell's position is that reel's own position. On reel stop, the one
 * stopped cell's symbol is animated, with no scatter or free spins check.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.model.SymbolAnimation;

import java.util.List;

import pythagoras.i.IPoint;

public class TVSymbolAnimator extends SymbolAnimator {

    public TVSymbolAnimator(IPanel contentPanel, List<IReel> reelList, IDisplay slotDisplay){
        super(contentPanel, reelList, slotDisplay);
    }

    @Override
    public IPoint getSlotPos(int reelHorizontalIndex, int reelVerticalIndex) {
        // For example, with a width of 5, cell 2,1 maps to reel 7.
        int reelIndex = reelHorizontalIndex + slotDisplay.getWidth() * reelVerticalIndex;
        return reelList.get(reelIndex).position();
    }

    @Override
    public IPoint getAbsoluteSlotPos(int reelHorizontalIndex, int reelVerticalIndex) {
        int reelIndex = reelHorizontalIndex + slotDisplay.getWidth() * reelVerticalIndex;
        return reelList.get(reelIndex).getAbsolutePosition();
    }

    @Override
    public void animateSymbolsOnReelStop(int reelIndex) {
        final int displayWidth = slotDisplay.getWidth();
        // Reverses the cell numbering. For example, reel 7 with width 5 gives row 1 and column 2.
        final int y = reelIndex/displayWidth;
        final int x = reelIndex%displayWidth;
        Integer symbolId = slotDisplay.getSymbolUIId(x, y);
        // A symbol with no configured animations plays none.
        SymbolAnimation symbolAnimation = config.getSymbolAnimations().get(symbolId);
        String animationId = symbolAnimation != null ? symbolAnimation.getReelStopAnimation() : null;
        if (animationId != null && !animationId.isEmpty()) {
            animateSymbol(x, y, symbolId, animationId);
        }
    }
}
