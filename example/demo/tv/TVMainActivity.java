/*
 * Overrides the three factory methods that BaseMainActivity's constructor calls in order: symbol
 * animator, then reels controller, then win animator data. Each TV part therefore gets the parts
 * made before it. The reels controller takes the TV symbol animator, and the win data takes both
 * of them.
 */
package demo.tv;

import com.bralevo.ngm.game.common.slot.activity.BaseMainActivity;
import com.bralevo.ngm.game.common.slot.animation.SymbolAnimator;
import com.bralevo.ngm.game.common.slot.animation.TVSymbolAnimator;
import com.bralevo.ngm.game.common.slot.animation.TVWinAnimatorData;
import com.bralevo.ngm.game.common.slot.animation.WinAnimatorData;
import com.bralevo.ngm.game.common.slot.ui.controller.IReelsController;
import com.bralevo.ngm.game.common.slot.ui.controller.TVReelsController;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;

/**
 * The TV slot's main scene: the slot's, with the TV reels controller, symbol animator and win
 * data, which take each reel for one cell.
 */
public class TVMainActivity extends BaseMainActivity<IBaseMainView> {

    public TVMainActivity(IBaseMainView view) {
        super(view);
    }

    @Override
    protected SymbolAnimator createSymbolAnimator() {
        return new TVSymbolAnimator(view.contentPanel(), view.reels(), slotEngine.getDisplay());
    }

    @Override
    protected IReelsController createReelsController(Runnable interactionCallback, Runnable reelsStoppedCallback) {
        // As passed by the base constructor, interactionCallback stops the reels and
        // reelsStoppedCallback shows the round.
        return new TVReelsController(view, anticipation, symbolAnimator, interactionCallback, reelsStoppedCallback);
    }

    @Override
    protected WinAnimatorData createWinAnimatorData() {
        // The bottom panel and side buttons controllers are set in the base constructor before any
        // factory runs, so neither is null here.
        return new TVWinAnimatorData(view, bottomPanelController, sideButtonsController, reelsController,
                symbolAnimator);
    }
}
