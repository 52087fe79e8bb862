/*
 * Holds one reel strip as an int array of symbol ids and exposes it as a list, an indexed lookup,
 * a range query and a length.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.game.common.slot.utils.SlotUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Reel {

    private List<Integer> symbols;
    /**
     * Raw ids as passed in. They are read once, when the list is first built, so array edits made
     * before that first access appear in the list and later ones do not.
     */
    private int[] _symbols;

    public Reel(int[] symbols) {
        this.symbols = null;
        this._symbols = symbols;
    }

    public List<Integer> getSymbols() {
        // built lazily from the raw ids on first access
        if (symbols == null) {
            symbols = new ArrayList<Integer>();

            for (int symbol : _symbols) {
                symbols.add(symbol);
            }

            symbols = Collections.unmodifiableList(symbols);
        }
        return symbols;
    }

    public Integer getSymbolByIndex(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0..length()-1.
        return getSymbols().get(index);
    }

    public List<Integer> getSymbolsByRange(int from, int to) {
        return SlotUtils.getReelSymbolIdsByRange(this, from, to);
    }

    public int length() {
        return getSymbols().size();
    }
}
