package demo.table;

import com.bralevo.game.CoreEssentials;
import com.bralevo.game.activity.Stage;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.TableGameCore;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.utils.game.GameStateOriginator;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The shortest table game: three bet areas, each dealt one card against the dealer's card, paid
 * even money when it beats it (example/games/table.jmm.json).
 */
public class DemoTableGame extends TableGameCore<DemoTableState> {

    public DemoTableGame(CoreEssentials essentials, Map<String, List<String>> params, IMessenger<String> messenger,
            IRemoteMessenger<String> remoteMessenger) {
        super(essentials, params, messenger, remoteMessenger);
    }

    @Override
    protected void createStage() {
        // The table limits the player chooses from: the configured ones, which the offline server
        // answers with. Made once, so the choice outlives the new login that joining a table starts.
        if (GameContext.get("limits") == null) {
            GameContext.set("limits", new DemoTableLimits(((TableGameConfiguration) config).getLimits()));
        }
        stage = new Stage();
        stage.add(new DemoTableActivity(uiBuilder.build(IDemoTableView.class)));
        stage.activate(DemoTableActivity.class);
    }

    @Override
    protected List<GameStateOriginator<DemoTableState>> getOriginators() {
        return Collections.emptyList();
    }

    @Override
    protected Class<DemoTableState> getBrokenDataClass() {
        return DemoTableState.class;
    }
}
