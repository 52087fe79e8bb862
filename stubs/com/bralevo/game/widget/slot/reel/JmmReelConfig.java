// Stand-in for the maker's engine: a reel config whose symbol slices come from the jmm symbols.
package com.bralevo.game.widget.slot.reel;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.Symbol;

import java.util.ArrayList;

public class JmmReelConfig extends ReelConfig {

    public JmmReelConfig(Integer[] sequence, int symbolWidth, int symbolHeight, int visibleCount,
                         ArrayList<Symbol> symbols) {
        super(sequence, symbolWidth, symbolHeight, visibleCount, slicesOf(symbols));
    }

    /** Each symbol's slice at its id, through the game's widget factory, else the jmm in the context. */
    private static Slice[] slicesOf(ArrayList<Symbol> symbols) {
        WidgetFactory factory = GameContext.isRegistered() ? GameContext.<WidgetFactory>get("gameWidgetFactory") : null;
        if (factory == null) {
            Jmm jmm = GameContext.isRegistered() ? GameContext.<Jmm>get("jmm") : null;
            if (jmm == null) {
                throw new IllegalStateException("No widget factory or jmm in the game context for the reel slices");
            }
            factory = new WidgetFactory(jmm);
        }
        int count = 0;
        for (Symbol symbol : symbols) {
            count = Math.max(count, symbol.getId() + 1);
        }
        Slice[] slices = new Slice[count];
        for (Symbol symbol : symbols) {
            Slice slice = factory.getSlice(symbol.getSlice());
            if (slice == null) {
                throw new IllegalArgumentException("Symbol " + symbol.getId() + ": no slice \"" + symbol.getSlice() + "\"");
            }
            slices[symbol.getId()] = slice;
        }
        return slices;
    }
}
