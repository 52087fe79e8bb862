/*
 * Shows a bet as a stack of chip images and keeps its value in two parts. One part is a regular
 * amount, which organize splits into denominations with the greedy getChips. The other is a list
 * of single golden chip values. update redraws the whole stack into one cached canvas image, with
 * stack place n shifted by n times the configured stacked-chip offset and golden chips above
 * regular ones, and paint draws that image around the widget's position. getSize, getChipPosition
 * and getTopChip use the same order and offset.
 */
package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.ui.controller.GoldenChipsPanel;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.PlayN;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class ChipStack extends PanelWidget {

	/**
	 * Running total of golden chip values, changed by each method that adds or removes golden
	 * chips.
	 */
	protected int goldenValue;
	protected int regularValue;
	protected UserContext userContext = GameContext.get("userContext");
	protected TableGameConfiguration config = GameContext.get(CommonConsts.Key.CONFIGURATION);
	/**
	 * Cached render of the whole stack; null when there are no chips, and then paint draws nothing
	 * extra.
	 */
	private CanvasImage canvasImage = null;
	/**
	 * Size of the default chip slice, set by the first non-empty update and used to centre the
	 * lowest chip; until then the image sits at (0,0).
	 */
	private Size baseChipSize = null;

	/**
	 * Denominations of regularValue, lowest chip first; in this class only organize rebuilds it.
	 */
	protected List<Integer> regularChips = new ArrayList<Integer>();
	protected List<Integer> goldenChips = new ArrayList<Integer>();

	public ChipStack(int value) {
		setRegularValue(value, true);
	}

	public ChipStack() {
		this(0);
	}

	/**
	 * The value is split again before any redraw, so update always sees chips that match it; pass
	 * false to make several changes and redraw once.
	 */
	public void setRegularValue(int value, boolean updateView) {
		regularValue = value;
		organize();
		if (updateView) {
			update();
		}
	}

	public int getRegularValue() {
		return regularValue;
	}

	public int getGoldenValue() {
		return goldenValue;
	}

	public int getValue() {
		return regularValue + goldenValue;
	}

	public void addRegular(int chipValue, boolean updateView) {
		setRegularValue(regularValue + chipValue, updateView);
	}

	/**
	 * A golden chip is stored as one value, not split, and the regular chips are left as they are.
	 */
	public void addGolden(int chipValue, boolean updateView) {
		goldenChips.add(chipValue);
		goldenValue += chipValue;
		if (updateView) {
			updateView();
		}
	}

	public void addChip(Chip chip) {
		addChip(chip, true);
	}

	public void addChip(Chip chip, boolean updateView) {
		if (chip instanceof GoldenChip) {
			addGolden(chip.getValue(), updateView);
		} else {
			addRegular(chip.getValue(), updateView);
		}
	}

	/**
	 * Replaces rather than appends: the list and the total are reset first, then refilled through
	 * addGoldenChips.
	 */
	public void setGoldenChips(Collection<Integer> goldenChips, boolean updateView) {
		this.goldenChips.clear();
		goldenValue = 0;
		addGoldenChips(goldenChips, updateView);
	}

	public void addGoldenChips(Collection<Integer> goldenChips, boolean updateView) {
		if (goldenChips != null) {

			this.goldenChips.addAll(goldenChips);
			for (Integer value : goldenChips) {
				goldenValue += value;
			}
			if (updateView) {
				updateView();
			}
		}
	}

	public void removeGoldenChip(Collection<Integer> goldenChips, boolean updateView) {
		if (goldenChips != null) {
			for (Integer chip : goldenChips) {
				// chip is an Integer, so this calls remove(Object) and drops the first equal
				// value; an int variable would call remove(int) and remove by index.
				this.goldenChips.remove(chip);
				goldenValue -= chip;
			}
			if (updateView) {
				updateView();
			}
		}
	}

	public void clear() {
		// false here lets both parts be reset before the single redraw below.
		setRegularValue(0, false);
		goldenChips.clear();
		goldenValue = 0;
		updateView();
	}

	protected void organize() {
		getChips(regularValue, regularChips);
	}

	public void updateView() {
		update();
	}

	protected void update() {
		if (regularChips.isEmpty() && goldenChips.isEmpty()) {
			canvasImage = null;
		} else {
			// The default slice comes from the first coin size in the user's limits; it sets the
			// image size and stands in for any regular chip without a usable slice.
			Slice defSlice = ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice("chip_" + userContext.getGameData().getLimits().getCoinSizes().get(0));
			baseChipSize = new Size((int) defSlice.width(), (int) defSlice.height());
			// Example: base 50x50, offset (0,-4) or (0,4) and 3 chips give a 50x58 image; an x or y
			// offset makes the image wider or taller.
			canvasImage = PlayN.graphics().createImage(defSlice.width() + Math.abs(config.getChips().getStackedChipOffset().x()) * (getSize() - 1), defSlice.height() + Math.abs(config.getChips().getStackedChipOffset().y()) * (getSize() - 1));
			// A stack leaning right or down has its lowest chip this far from the image's right or
			// bottom edge: 8 below the top in the example with (0,4).
			int rightShift = Math.max(0, config.getChips().getStackedChipOffset().x() * (getSize() - 1));
			int downShift = Math.max(0, config.getChips().getStackedChipOffset().y() * (getSize() - 1));
			Canvas canvas = canvasImage.canvas();
			for (int index = 0; index < regularChips.size(); ++index) {
				Integer chip = regularChips.get(index);
				Slice slice = ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice("chip_" + chip);
				if (slice == null || !((TableGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getCoinSizes().contains(chip)) {
					slice = defSlice;
				}
				// Later chips are drawn over earlier ones. With offset (0,-4), 3 chips and 50x50
				// slices the image is 50x58 and the chips land at y 8, 4 and 0.
				canvas.drawImage(slice.getImage(),
						canvasImage.width()  - slice.width()  + config.getChips().getStackedChipOffset().x() * index - rightShift,
						canvasImage.height() - slice.height() + config.getChips().getStackedChipOffset().y() * index - downShift);
			}
			
			// Only the last getGoldenChipsInStack golden chips are drawn, numbered on from the
			// regular chips. Example: 2 regular, 5 golden and a limit of 3 draw golden chips 2, 3
			// and 4 at stack places 2, 3 and 4.
			for(int i = Math.max(goldenChips.size() - config.getChips().getGoldenChipsInStack(), 0), index = regularChips.size(); i < goldenChips.size(); ++i, ++index){
				Slice slice = GoldenChipsPanel.getChipSlice(goldenChips.get(i));
				if(slice == null){
					Logger.error("[ChipStack] Cannot find slice for golden chip: " + goldenChips.get(i));
					// The stack place still advances, so later chips keep their positions and a
					// gap is left.
					continue;
				}
				canvas.drawImage(slice.getImage(),
						canvasImage.width()  - slice.width()  + config.getChips().getStackedChipOffset().x() * index - rightShift,
						canvasImage.height() - slice.height() + config.getChips().getStackedChipOffset().y() * index - downShift);
			}
		}
	}

	@Override
	public void paint(G2D g2d) {
		super.paint(g2d);
		if (canvasImage != null) {
			IPoint canvasPos = getCanvasImagePosition();
			g2d.drawImage(canvasImage, canvasPos.x(), canvasPos.y());
		}
	}

	/**
	 * Place 0 is the widget's own position, where the lowest chip is centred. Example: offset
	 * (0,-4) and index 2 give y minus 8.
	 */
	public IPoint getChipPosition(int index) {
		IPoint pos = getAbsolutePosition();
		return new Point(pos.x() + config.getChips().getStackedChipOffset().x() * index,
				pos.y() + config.getChips().getStackedChipOffset().y() * index);
	}

	public IPoint getNextChipPosition() {
		// Places run from 0 to getSize() - 1, so this is the free place just above the top chip.
		return getChipPosition(getSize());
	}

	public IPoint getTopChipPosition() {
		// An empty stack gives (0,0), not the widget's position.
		return regularChips.isEmpty() && goldenChips.isEmpty() ? new Point(0, 0) : getChipPosition(getSize() - 1);
	}

	/**
	 * Builds a new Chip widget for the top of the stack. It is the last golden chip if there is
	 * one, since golden chips are drawn above regular ones, else the last regular chip, and null
	 * when the stack is empty. The golden copy gets amount 0, so its badge is hidden.
	 */
	public Chip getTopChip() {
		Chip chip;
		Slice slice;
		if (!goldenChips.isEmpty()) {
			chip = new GoldenChip(goldenChips.get(goldenChips.size() - 1), 0);
			slice = GoldenChipsPanel.getChipSlice(chip.getValue());
		} else if (!regularChips.isEmpty()) {
			chip = new Chip(regularChips.get(regularChips.size() - 1));
			slice = ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice("chip_" + chip.getValue());
			// A greedy remainder or a value without a slice uses the default slice, as in update.
			if (slice == null || !config.getCoinSizes().contains(chip.getValue())) {
				slice = ((WidgetFactory) GameContext.get("gameWidgetFactory")).getSlice("chip_" + userContext.getGameData().getLimits().getCoinSizes().get(0));
			}
		} else {
			return null;
		}
		// The size must be set before setSlice, because GoldenChip.setSlice places its badge from
		// width() and height().
		chip.setSize((int) slice.width(), (int) slice.height());
		chip.setOrigin(chip.width() / 2, chip.height() / 2);
		chip.setSlice(slice);
		return chip;
	}

	public int getSize() {
		// Counts only the chips drawn, with golden chips capped at the configured limit. Example:
		// 4 regular, 5 golden and a limit of 3 give 7.
		return regularChips.size() + Math.min(goldenChips.size(), config.getChips().getGoldenChipsInStack());
	}

	public List<Integer> getGoldenChips() {
		// Returns a copy, so callers can't change the stack's list; an empty stack returns the
		// shared immutable empty list.
		return goldenChips.isEmpty() ? Collections.<Integer> emptyList() : new ArrayList<Integer>(goldenChips);
	}

	/**
	 * Greedy split over the coin sizes from the last one to the first, each taken as many times as
	 * it fits, with any rest added as one entry. Example: sizes [1,5,25] split 37 into
	 * [25,5,5,1,1]; sizes [5,25] give [25,5,5,2]. A given list is cleared and refilled, null gets
	 * a new list, and zero or a negative value gives an empty list.
	 */
	public static List<Integer> getChips(int value, List<Integer> list) {
		if (list == null) {
			list = new ArrayList<Integer>();
		} else {
			list.clear();
		}
		if (value != 0) {
			int sum = value;
			int count = ((TableGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getCoinSizes().size();
			for (int i = count - 1; i >= 0; --i) {
				final int coin = ((TableGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getCoinSizes().get(i);
				while (sum >= coin) {
					list.add(coin);
					sum -= coin;
				}
			}
			if (sum > 0) {
				list.add(sum);
			}
		}
		return list;
	}

	private IPoint getCanvasImagePosition() {
		// The lowest chip is centred on the stack's position. Example: offset (0,-4), 3 chips and a
		// 50x50 base give (-25,-33); offset (0,4) gives (-25,-25).
		return baseChipSize == null ? new Point(0, 0) : new Point(
				Math.min(0, config.getChips().getStackedChipOffset().x() * (getSize() - 1)) - baseChipSize.getWidth().intValue() / 2,
				Math.min(0, config.getChips().getStackedChipOffset().y() * (getSize() - 1)) - baseChipSize.getHeight().intValue() / 2);
	}

}
