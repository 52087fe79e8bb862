/*
 * Ordered cards of one hand, with layout left to subclasses. Each card sits at its index times a
 * fixed offset, so the next card's spot follows from the current count. skew is only stored, not
 * used in positioning.
 */
package com.bralevo.ngm.game.common.table.ui;

import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.ArrayList;
import java.util.List;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public abstract class Hand {

	protected float skew;
	protected List<Card> cards = new ArrayList<>();

	public List<Card> getCards() {
		return cards;
	}

	public IPoint getNextCardPosition() {
		return getCardPosition(cards.size());
	}

	/**
	 * With an offset of (20, 5), index 3 gives (60, 15), and index 0 always gives (0, 0).
	 */
	public IPoint getCardPosition(int index) {
		IPoint cardOffset = getCardOffset();
		return new Point(cardOffset.x() * index, cardOffset.y() * index);
	}

	public void addCard(Card card) {
		cards.add(card);
	}

	/**
	 * Returns null on an empty hand instead of throwing.
	 */
	public Card removeLastCard() {
		return !cards.isEmpty() ? cards.remove(cards.size() - 1) : null;
	}

	public void clearCards() {
		cards.clear();
	}

	public abstract IPoint getCardOffset();

	public float getSkew() {
		return skew;
	}

	public void setSkew(float skew) {
		this.skew = skew;
	}
}
