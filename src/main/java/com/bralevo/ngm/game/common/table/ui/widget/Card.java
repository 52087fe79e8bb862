/*
 * Shows a playing card whose image switches between a back slice and a front slice depending on
 * whether it is open. Rank and suit are stored, but the front image is supplied separately through
 * setFrontSlice. setOpen, setBackSlice and setFrontSlice all route through applySlice, which
 * resizes the widget to the chosen slice.
 */
package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.ImageWidget;

public class Card extends ImageWidget {

    public static final String SLICE_PREFIX = "card_";

    public enum Suit {
        CLUBS, HEARTS, SPADES, DIAMONDS;

        @Override
        public String toString() {
            // Suits print in lower case, so HEARTS prints as "hearts".
            return name().toLowerCase();
        }
    }

    public enum Rank {
        TWO("2"), THREE("3"), FOUR("4"), FIVE("5"), SIX("6"), SEVEN("7"), EIGHT("8"), NINE("9"),
        TEN("10"), J("J"), Q("Q"), K("K"), A("A");

        private String label;

        Rank(String label) {
            this.label = label;
        }

        public String toString() {
            return label;
        }
    }

    private Rank rank;

    private Suit suit;

    private boolean open;

    protected Slice backSlice;

    protected Slice frontSlice;

    public Card() {
        super(null);
    }

    public Card(Rank rank, Suit suit) {
        super(null);
        this.rank = rank;
        this.suit = suit;
    }

    /**
     * Changing rank or suit drops the old front slice, so the card cannot show a stale face. The
     * image already on screen is not reapplied here; a new front slice must be set afterwards.
     */
    public void setCard(Rank rank, Suit suit) {
        if (this.rank != rank || this.suit != suit) {
            frontSlice = null;
        }
        this.rank = rank;
        this.suit = suit;
    }

    public Rank getRank() {
        return rank;
    }

    public Suit getSuit() {
        return suit;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * If the slice for the new side is null, applySlice does nothing and the previous image stays
     * visible.
     */
    public void setOpen(boolean open) {
        this.open = open;
        applySlice(open ? frontSlice : backSlice);
    }

    public void flip() {
        setOpen(!open);
    }

    public Slice getBackSlice() {
        return backSlice;
    }

    public void setBackSlice(Slice backSlice) {
        this.backSlice = backSlice;
        if (!open) {
            applySlice(backSlice);
        }
    }

    public Slice getFrontSlice() {
        return frontSlice;
    }

    public void setFrontSlice(Slice frontSlice) {
        this.frontSlice = frontSlice;
        if (open) {
            applySlice(frontSlice);
        }
    }

    /**
     * Sizes the widget to the slice and centres the origin horizontally while keeping the current
     * vertical origin. For example, an 80x120 slice gives an origin x of 40.
     */
    protected void applySlice(Slice slice) {
        if (slice != null) {
            setSlice(slice);
            setSize((int) slice.width(), (int) slice.height());
            setOrigin(width() / 2, originY());
        }
    }

    @Override
    public String toString() {
        // For example, new Card(Rank.A, Suit.HEARTS) prints "[hearts A]".
        return "[" + (suit == null ? "null" : suit.toString()) + " " + (rank == null ? "null" : rank.toString()) + "]";
    }
}
