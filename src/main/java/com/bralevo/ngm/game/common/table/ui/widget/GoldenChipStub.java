/*
 * A golden chip of value 0 whose image is a child ImageWidget centred in the chip, not the chip's
 * own slice; createDragDropChip does nothing here.
 */
package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.ImageWidget;

public class GoldenChipStub extends GoldenChip {

	public GoldenChipStub(int amount) {
		super(0, amount);
	}

	@Override
	public void setSlice(Slice slice) {
		ImageWidget image = new ImageWidget(slice);
		image.setX((int) (width() - slice.width()) / 2);
		image.setY((int) (height() - slice.height()) / 2);
		image.setSize((int) slice.width(), (int) slice.height());
		addChild(image);
		// GoldenChip.setSlice still builds the amount badge; the field is set afterwards so it
		// holds the real slice.
		super.setSlice(null);
		this.slice = slice;
	}

	protected void createDragDropChip(Slice slice) {}

}
