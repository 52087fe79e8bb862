/*
 * A chip that carries a count, shown in a badge over the chip image. setSlice builds the badge, a
 * background panel with a shrinking label inside, placed at a percentage of the chip's size.
 * setAmount then refreshes it. The chip needs its size before setSlice, and an amount set earlier
 * is applied once the badge exists.
 */
package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;

import pythagoras.i.IPoint;

public class GoldenChip extends Chip {

    protected LabelWidget amountLabel;

    protected int amount;

    public GoldenChip(int chipValue, int amount) {
        super(chipValue);
        this.amount = amount;
    }

    public void setSlice(Slice slice) {
        super.setSlice(slice);

        WidgetFactory widgetFactory = GameContext.get("gameWidgetFactory");

        Slice amountSlice = widgetFactory.getSlice("golden_chips_amount");
        IPoint amountOffset = config.getChips().getGoldenChipsAmountOffset();
        PanelWidget amountBG = new PanelWidget();
        amountBG.setBGImage(amountSlice);
        amountBG.setSize((int) amountSlice.width(), (int) amountSlice.height());
        amountBG.setOrigin(amountBG.width() / 2, amountBG.height() / 2);
        // The offset is a percentage of the chip size: a chip 60 wide with x offset 50 puts the
        // badge at x 30.
        amountBG.setX(width() * amountOffset.x() / 100);
        amountBG.setY(height() * amountOffset.y() / 100);
        amountLabel = new LabelWidget();
        amountLabel.setTextFormat(widgetFactory.getTextFormat("golden_chips_amount"));
        amountLabel.setSize(amountBG.width(), amountBG.height());
        amountLabel.setShrinkText(true);
        amountBG.addChild(amountLabel);
        addChild(amountBG);

        setAmount(amount);

    }

    public void setAmount(int amount) {
        this.amount = amount;
        if (amountLabel != null) {
            // The badge is hidden for zero or negative amounts; before setSlice there is no label,
            // so only the field changes.
            amountLabel.getParent().setVisible(amount > 0);
            amountLabel.setValue(String.valueOf(amount));
        }
    }

    public int getAmount() {
        return amount;
    }

}
