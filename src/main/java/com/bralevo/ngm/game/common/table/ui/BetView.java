/*
 * Holder for the widgets of one bet spot: the area that takes the chip stack and input, a
 * highlight, and labels for the stake and for the last bet's value and caption. BetArea
 * null-checks only the last-bet labels.
 */
package com.bralevo.ngm.game.common.table.ui;

import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.LabelWidget;

public class BetView {

	protected ParentWidget area;
	protected Widget highlight;
	protected LabelWidget betValue, lastbetValue, lastbetLabel;

	/**
	 * Leaves every widget null, so the setters must supply at least the area and the bet-value
	 * label before a BetArea uses this view.
	 */
	public BetView() {
		super();
	}

	public BetView(ParentWidget area, Widget highlight, LabelWidget betValue, LabelWidget lastbetValue,
			LabelWidget lastbetLabel) {
		super();
		this.area = area;
		this.highlight = highlight;
		this.betValue = betValue;
		this.lastbetValue = lastbetValue;
		this.lastbetLabel = lastbetLabel;
	}

	public ParentWidget getArea() {
		return area;
	}

	public void setArea(ParentWidget area) {
		this.area = area;
	}

	public Widget getHighlight() {
		return highlight;
	}

	public void setHighlight(Widget highlight) {
		this.highlight = highlight;
	}

	public LabelWidget getBetValue() {
		return betValue;
	}

	public void setBetValue(LabelWidget betValue) {
		this.betValue = betValue;
	}

	public LabelWidget getLastbetValue() {
		return lastbetValue;
	}

	public void setLastbetValue(LabelWidget lastbetValue) {
		this.lastbetValue = lastbetValue;
	}

	public LabelWidget getLastbetLabel() {
		return lastbetLabel;
	}

	public void setLastbetLabel(LabelWidget lastbetLabel) {
		this.lastbetLabel = lastbetLabel;
	}
}
