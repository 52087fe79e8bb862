/*
 * Static helpers that lay several labels out on one line. Text is trimmed, and every font is
 * shrunk until the line fits the first label's parent. Labels are then placed left to right with a
 * gap equal to the average width per character, starting at the left, centered, or right-aligned.
 * A separate helper gives every label the smallest font among them.
 */
package com.bralevo.ngm.game.common.slot.ui.layout;

import com.bralevo.game.common.HPos;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.LabelWidget;

public class LayoutHelper {

	/**
	 * Needs at least one label, since labels[0] supplies the parent width and the starting x.
	 */
	public static void alignLabelsInOneLine(HPos pos, LabelWidget... labels){
		int i = 0;
		for(i = 0; i < labels.length; i++) {
			labels[i].setValue(labels[i].getValue().trim());
		}
		shrinkLabelsToParentWidth(labels);
		float totalLabelsWidth = getTotalLabelsWidth(labels);

		int totalSymbolsCount = getTotalSymbolCount(labels);
		float space = totalLabelsWidth / totalSymbolsCount;

		int nextPosX = labels[0].x();
		if(pos.equals(HPos.CENTER)){
			nextPosX = Math.round(((labels[0].getParent().width() - totalLabelsWidth) / 2.0F));
		} else if (pos.equals(HPos.RIGHT)) {
			// RIGHT leaves one extra gap as a right margin.
			nextPosX = Math.round(labels[0].getParent().width() - totalLabelsWidth - space);
		}

		for (i = 0; i < labels.length; i++) {
			// Subtracting the text's offset inside the label puts the visible text, not the label
			// box, at nextPosX.
			labels[i].setPosition((nextPosX - getLabelTextOffsetX(labels[i])), labels[i].y());
			nextPosX += Math.round(labels[i].getText().getMultipleLayout().width() + space);
		}
	}

	public static void setMinimalFontSize(LabelWidget... labels){
		int i = 0;
		// Any font size under 1000 replaces this start value. With no labels, nothing changes.
		float minFontSize = 1000.0F;
		for (i = 0; i < labels.length; i++) {
			if(labels[i].getTextFormat().fontSize() < minFontSize){
				minFontSize = labels[i].getTextFormat().fontSize();
			}
		}
		for (i = 0; i < labels.length; i++) {
			TextFormat textFormat = labels[i].getTextFormat();
			textFormat.setFontSize(minFontSize);
			labels[i].setTextFormat(textFormat);
		}
	}

	private static int getLabelTextOffsetX(LabelWidget label) {
		switch (label.getTextFormat().textAlign()) {
			// Example: a 100-wide label with 60-wide centered text has its text start 20 in.
			case CENTER: return Math.round((label.size().x() - label.getText().getMultipleLayout().width()) / 2.0F);
			case RIGHT: return Math.round(label.size().x() - label.getText().getMultipleLayout().width());
			default:
		}
		return 0;
	}

	private static int getTotalLabelsWidth(LabelWidget... labels) {
		int i;
		int totalLabelsWidth = 0;
		for (i = 0; i < labels.length; i++) {
			totalLabelsWidth += labels[i].getText().getMultipleLayout().width();
		}

		float space = (float) totalLabelsWidth / getTotalSymbolCount(labels);

		// Example: widths 40 and 60 with 10 characters in total give a gap of 10, so the result is
		// 100 + 1 * 10 = 110.
		return Math.round(totalLabelsWidth + (labels.length - 1) * space);
	}

	private static int getTotalSymbolCount(LabelWidget... labels) {
		int totalSymbolCount = 0;
		for (int i = 0; i < labels.length; i++) {
			totalSymbolCount += labels[i].getValue().length();
		}
		return totalSymbolCount;
	}

	private static void shrinkLabelsToParentWidth(LabelWidget... labels) {
		int parentContentWidth = labels[0].getParent().width() - labels[0].x();
		// Each pass lowers every label's font by 1 until the line, gaps included, is narrower than
		// the parent width less the first label's x.
		while (getTotalLabelsWidth(labels) >= parentContentWidth) {
			for (int j = 0; j < labels.length; j++) {
				TextFormat textFormat = labels[j].getTextFormat();
				textFormat.setFontSize(textFormat.fontSize() - 1);
				labels[j].setTextFormat(textFormat);
			}
		}
	}
}
