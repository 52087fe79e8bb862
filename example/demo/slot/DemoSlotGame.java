package demo.slot;

import com.bralevo.game.CoreEssentials;
import com.bralevo.game.activity.Scene;
import com.bralevo.game.activity.Stage;
import com.bralevo.ngm.game.common.slot.SlotGameCore;
import com.bralevo.ngm.game.common.slot.activity.MarvelActivity;
import com.bralevo.ngm.game.common.slot.activity.MarvelLoadingActivity;
import com.bralevo.ngm.game.common.slot.activity.PaytableActivity;
import com.bralevo.ngm.game.common.slot.activity.TutorialActivity;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.net.restore.CasinoSlotEngineOriginator;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.ui.view.IBasePaytableView;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseTutorialView;
import com.bralevo.ngm.game.common.slot.ui.view.MarvelLoadingView;
import com.bralevo.ngm.game.common.slot.ui.view.MarvelView;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.utils.game.GameStateOriginator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The shortest slot game: a 5x3 casino slot with a wild, a scatter, free spins, a re-spin, a bonus
 * and five paylines (example/games/slot.jmm.json), built from the library's scenes.
 */
public class DemoSlotGame extends SlotGameCore<DemoSlotState> {

    /** The main scene's class as the tutorial and paytable take it. */
    private static final Class<? extends Scene<?>> MAIN_ACTIVITY = DemoMainActivity.class;

    public DemoSlotGame(CoreEssentials essentials, Map<String, List<String>> params, IMessenger<String> messenger,
            IRemoteMessenger<String> remoteMessenger) {
        // Everything else comes from the core, with the launch parameters and both messengers.
        super(essentials, params, messenger, remoteMessenger);
    }

    /** The broken round the casino server stand-in restores: stops 0 3 2 1 0, five sevens on line 1. */
    public static DemoSlotState brokenState() {
        // Only the reel stops are set; they are carried in the state's reel info.
        DemoSlotState.Info info = new DemoSlotState.Info();
        info.setReelinfo(Arrays.asList(0, 3, 2, 1, 0));
        return new DemoSlotState(info);
    }

    /** The slot's engine, with the game's re-spin and bonus. */
    @Override
    protected SlotEngine getSlotEngine(IBaseGameState gameState) {
        SlotEngine engine = super.getSlotEngine(gameState);
        // The demo's re-spin and bonus are added at priority 4 to the calculators the library
        // engine already has.
        engine.addCalculator(new DemoFeaturesCalculator(engine.getConfig(), gameState, 4f));
        return engine;
    }

    @Override
    protected void createStage() {
        // The tutorial and paytable scenes are given the main scene's class, the same one
        // activated at the end.
        stage = new Stage();
        stage.add(new DemoMainActivity(uiBuilder.build(IBaseMainView.class)));
        stage.add(new TutorialActivity(uiBuilder.build(IBaseTutorialView.class), MAIN_ACTIVITY));
        stage.add(new PaytableActivity(uiBuilder.build(IBasePaytableView.class), MAIN_ACTIVITY));
        stage.add(new MarvelActivity(uiBuilder.build(MarvelView.class), MAIN_ACTIVITY));
        stage.add(new MarvelLoadingActivity(uiBuilder.build(MarvelLoadingView.class)));
        // Activated only after every scene has been added to the stage.
        stage.activate(MAIN_ACTIVITY);
    }

    @Override
    protected List<GameStateOriginator<DemoSlotState>> getOriginators() {
        // A single originator, built on the slot engine.
        return Collections.<GameStateOriginator<DemoSlotState>>singletonList(
                new CasinoSlotEngineOriginator<DemoSlotState>(slotEngine));
    }

    @Override
    protected Class<DemoSlotState> getBrokenDataClass() {
        // The server's broken data is read as DemoSlotState, the same type brokenState builds.
        return DemoSlotState.class;
    }
}
