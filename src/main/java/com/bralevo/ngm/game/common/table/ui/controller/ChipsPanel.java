/*
 * Creates one chip for each of the configured visible coin count, using the user's coin sizes in
 * order, then selects the default chip and applies the configured initial expanded state.
 */
package com.bralevo.ngm.game.common.table.ui.controller;

import com.bralevo.ngm.game.common.table.ui.view.IBottomPanelView;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;

public class ChipsPanel extends AbstractChipsPanel {

    public ChipsPanel(IBottomPanelView view) {
    	super(view);
        selectDefaultChip();
        // Runs after the selection is made, and triggers the expand or minimize animation.
        setExpanded(config.getChips().isChipsPanelExpanded());
	}

	@Override
	protected void initChips() {
		Chip chip;
		int chipValue;
        int visibleCount = config.getVisibleCoinCount();

        for (int index = 0; index < visibleCount; index++) {
        	// get throws when the coin size list is shorter than the visible count.
        	chipValue = userContext.getGameData().getLimits().getCoinSizes().get(index);
        	chip = new Chip(chipValue);

     		container.addChild(chip);
     		initChip(chip, getChipSlice(chipValue));
     		// This runs from the super constructor while selectedIndex is still -1, so no chip is
     		// marked here.
     		chip.setSelected(getSelectedIndex().intValue() == index);

            chips.add(chip);
        }

        emptyProperty().setValue(chips.isEmpty());
    }

	public void selectDefaultChip() {
		// Clamps to the last visible chip: coin index 7 with 5 visible chips selects index 4.
		setSelectedIndex(Math.min(config.getCoinIndex().intValue(), config.getVisibleCoinCount() - 1));
	}

}
