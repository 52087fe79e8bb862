package demo.slot;

import com.bralevo.ngm.game.common.slot.activity.BaseMainActivity;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;

/**
 * The example slot's main scene: the slot's, with no bonus game of its own, so a bonus won
 * starts with the player's next spin and ends at once, and the spin then plays its round.
 */
public class DemoMainActivity extends BaseMainActivity<IBaseMainView> {

    public DemoMainActivity(IBaseMainView view) {
        super(view);
    }

    @Override
    protected void spin() {
        if (view.spinButton().isEnabled() && gameState.isBeforeBonus()) {
            gameState.startBonus();
            gameState.stopBonus();
        }
        super.spin();
    }
}
