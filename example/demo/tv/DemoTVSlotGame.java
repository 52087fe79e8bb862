/*
 * Makes the example slot into the TV slot by overriding DemoSlotGame's hooks. Each hook returns a
 * TV part in place of the slot's: the configuration parser, the sound resolver, the anticipation
 * and the slot engine. createStage then puts the TV main scene on a new stage and shows it first.
 * The anticipation and the engine both read the inherited config field cast to
 * SlotGameConfiguration, so by then config must be one, or the cast throws ClassCastException.
 */
package demo.tv;

import com.bralevo.game.CoreEssentials;
import com.bralevo.game.activity.Stage;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.TVDisplay;
import com.bralevo.ngm.game.common.slot.activity.PaytableActivity;
import com.bralevo.ngm.game.common.slot.activity.TutorialActivity;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.SlotEngineProducer;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.ui.view.IBasePaytableView;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseTutorialView;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.game.common.slot.utils.ISoundResolver;
import com.bralevo.ngm.game.common.slot.utils.TVAnticipation;
import com.bralevo.ngm.game.common.slot.utils.TVSlotConfigurationParser;
import com.bralevo.ngm.game.common.slot.utils.TVSoundResolver;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import demo.slot.DemoSlotGame;

import java.util.List;
import java.util.Map;

/**
 * The shortest TV slot game: a 3x2 grid of one-symbol reels with a wild, a scatter and four
 * paylines (example/games/tv.jmm.json), stopping in the configured orders. It is the example slot
 * with the TV slot's configuration, display, anticipation, sounds and main scene, and the slot's
 * tutorial and paytable.
 */
public class DemoTVSlotGame extends DemoSlotGame {

    public DemoTVSlotGame(CoreEssentials essentials, Map<String, List<String>> params, IMessenger<String> messenger,
            IRemoteMessenger<String> remoteMessenger) {
        // All four arguments go unchanged to the example slot.
        super(essentials, params, messenger, remoteMessenger);
    }

    @Override
    protected ConfigurationParser getConfigurationParser(JsonObject jmmConfig) {
        // The TV parser reads the jmm JSON in place of the slot's parser.
        return new TVSlotConfigurationParser(jmmConfig);
    }

    @Override
    protected ISoundResolver getSoundResolver(JsonObject gameConfig) {
        return new TVSoundResolver(gameConfig);
    }

    @Override
    protected IAnticipation getAnticipation(JsonObject gameConfig) {
        // The TV anticipation gets both the parsed configuration and the raw game JSON.
        return new TVAnticipation((SlotGameConfiguration) config, gameConfig);
    }

    /** The display takes one general reel a cell, row by row. */
    @Override
    protected SlotEngine getSlotEngine(IBaseGameState gameState) {
        // The configuration is cast once into a final local, which the anonymous producer below
        // captures; it shadows the field of the same name.
        final SlotGameConfiguration config = (SlotGameConfiguration) this.config;
        // An anonymous SlotEngineProducer whose only change is the display; createSlotEngine then
        // builds the engine from the configuration, with the user context and game state given
        // here.
        return new SlotEngineProducer(userContext, gameState) {
            @Override
            protected IDisplay getDisplay() {
                // Width and height come from the configuration: a 3-wide, 2-high display has six
                // cells, each showing one reel of the GENERAL group.
                return new TVDisplay(config.getDisplayWidth(), config.getDisplayHeight(),
                        config.getReels().get(SlotGameConfiguration.ReelGroup.GENERAL));
            }
        }.createSlotEngine(config);
    }

    @Override
    protected void createStage() {
        stage = new Stage();
        stage.add(new TVMainActivity(uiBuilder.build(IBaseMainView.class)));
        // The tutorial and the paytable are given the TV main scene's class, the only main scene
        // on this stage.
        stage.add(new TutorialActivity(uiBuilder.build(IBaseTutorialView.class), TVMainActivity.class));
        stage.add(new PaytableActivity(uiBuilder.build(IBasePaytableView.class), TVMainActivity.class));
        // The TV main scene is the one shown first; the other two scenes are only added.
        stage.activate(TVMainActivity.class);
    }
}
