/*
 * Builds a fixed-size panel for one line number from a SideButton model. It holds an optional
 * background, an optional on image, a win image, a label with the number, and an optional pressed
 * label that repeats the number over its own slice. The constructor ends with clearVisualState, so
 * at first only the background and the base label show. setOn chooses whether the on image shows,
 * showPressed and hidePressed toggle the pressed label, and showWin works only after setOn(true).
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget;

import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.SideButton;
import com.bralevo.utils.log.Logger;

public class SideButtonWidget extends PanelWidget {

	/**
	 * Shared with showWin, which refuses to show the win image while this is false.
	 */
	private boolean on = false;
	private final Integer lineNumber;
	private ImageWidget onImage;
	private ImageWidget winImage;
	private LabelWidget pressedLabel;

	public SideButtonWidget(SideButton sideButton) {
		lineNumber = sideButton.getLineNumber();
		TextFormat textFormat = WidgetFactory.buildTextFormat(sideButton.getBaseTextFormat());
		// The first entries of the sizes and positions pairs size and place the panel, the on
		// image and the base label; the second entries are not read here.
		Integer baseWidth = sideButton.getSizesPair().getFirst().getWidth();
		Integer baseHeight = sideButton.getSizesPair().getFirst().getHeight();
		setPosition(sideButton.getPositionsPair().getFirst().getX(), sideButton.getPositionsPair().getFirst().getY());
		setSize(baseWidth, baseHeight);

		if (sideButton.getBackground() != null) {
			setBGImage(WidgetFactory.buildSlice(sideButton.getBackground().getImage()));
		}

		if (sideButton.getButtonSliceOn() != null) {
			onImage = new ImageWidget(WidgetFactory.buildSlice(sideButton.getButtonSliceOn()));
			onImage.setSize(baseWidth, baseHeight);
			addChild(onImage);
		}

		// The win slice offset, like the base text offset, is read without a null check, so the
		// model must always supply it.
		Slice winSlice = WidgetFactory.buildSlice(sideButton.getWinSlice());
		winImage = new ImageWidget(winSlice);
		// The win image takes its size from its own slice, truncated to int, and not from the
		// button size.
		winImage.setSize((int) winSlice.width(), (int) winSlice.height());
		winImage.setPosition(sideButton.getWinSliceOffset().getX(), sideButton.getWinSliceOffset().getY());
		addChild(winImage);

		LabelWidget baseLabel = new LabelWidget();
		baseLabel.setTextFormat(textFormat);
		baseLabel.setValue(sideButton.getLineNumber().toString());
		baseLabel.setSize(baseWidth, baseHeight);
		baseLabel.setPosition(sideButton.getBaseTextOffset().getX(), sideButton.getBaseTextOffset().getY());
		addChild(baseLabel);
		if (sideButton.getPressedSlice() != null) {
			pressedLabel = new LabelWidget();
			Slice pressedSlice = WidgetFactory.buildSlice(sideButton.getPressedSlice());
			pressedLabel.setBGImage(pressedSlice);
			pressedLabel.setSize((int) pressedSlice.width(), (int) pressedSlice.height());
			pressedLabel.setPosition(sideButton.getPressedSliceOffset().getX(), sideButton.getPressedSliceOffset().getY());
			pressedLabel.setValue(sideButton.getLineNumber().toString());
			pressedLabel.setTextIndent(sideButton.getPressedTextOffset().getX(), sideButton.getPressedTextOffset().getY());
			// With no pressed text format, setTextFormat is skipped and the pressed label keeps
			// the format it was created with.
			TextFormat pressedTextFormat = sideButton.getPressedTextFormat() == null ?
					null : WidgetFactory.buildTextFormat(sideButton.getPressedTextFormat());
			if(pressedTextFormat != null) {
				pressedLabel.setTextFormat(pressedTextFormat);
			}
			addChild(pressedLabel);
		}

		clearVisualState();
		setVisible(true);
	}

	/**
	 * Every call first hides the win image and the pressed label through clearVisualState. Even
	 * setOn(true) therefore removes a shown win or pressed state, so showWin must be called again
	 * after it.
	 */
	public void setOn(boolean on) {
		this.on = on;
		clearVisualState();
		if (this.on && onImage != null) {
			onImage.setVisible(true);
		}
	}

	private void clearVisualState() {
		winImage.setVisible(false);
		if (onImage != null) {
			onImage.setVisible(false);
		}
		if (pressedLabel!=null)
			pressedLabel.setVisible(false);
	}

	public Integer getLineNumber() {
		return lineNumber;
	}

	public void showPressed(){
		if(pressedLabel!=null){
			pressedLabel.setVisible(true);
		}
	}

	public void hidePressed(){
		if(pressedLabel!=null)
			pressedLabel.setVisible(false);
	}

	public LabelWidget getPressedWidget(){
		return pressedLabel;
	}

	/**
	 * Gated on on, so a win can only be shown on an active button; otherwise only a warning is
	 * logged.
	 */
	public void showWin() {
		if (!on){
			Logger.warn("[SideButtonWidget] Cannot show win button, because side button is not active");
		}else{
			winImage.setVisible(true);
		}
	}

	public void hideWin() {
		winImage.setVisible(false);
	}

	public boolean isOn() {
		return on;
	}
}
