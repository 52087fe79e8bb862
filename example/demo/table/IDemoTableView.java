package demo.table;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.table.ui.view.IBaseTableView;

import java.util.List;

/**
 * The example table's main scene: the library's table view plus the bet areas, the dealer's
 * card place and the double button.
 */
@Identifier("main-scene")
public interface IDemoTableView extends IBaseTableView {

    /**
     * Each area holds its highlight, bet value and last bet labels as children with ids
     * <area id>_highlight, _value and _last.
     */
    @Identifier("bet_areas")
    List<PanelWidget> betAreas();

    @Identifier("dealer_hand")
    PanelWidget dealerHand();

    /** Doubles the bets on the table; one of the round buttons, shown while there are bets. */
    @Identifier("double_button")
    ButtonWidget doubleButton();
}
