package demo.host;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.CoreEssentials;
import com.bralevo.game.GameCore;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import demo.slot.DemoSlotGame;
import demo.table.DemoTableGame;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The example games the host starts: each one's jmm, game code and the data the casino server
 * stand-in sends for it when it is listed broken.
 */
public enum DemoGames {
    SLOT("example/games/slot.jmm.json", "demo_slot") {
        @Override
        GameCore create(CoreEssentials essentials, Map<String, List<String>> params, IMessenger<String> messenger,
                IRemoteMessenger<String> remoteMessenger) {
            return new DemoSlotGame(essentials, params, messenger, remoteMessenger);
        }

        @Override
        ResponseMessage brokenData() {
            return DemoSlotGame.brokenState();
        }
    },
    TABLE("example/games/table.jmm.json", "demo_table") {
        @Override
        GameCore create(CoreEssentials essentials, Map<String, List<String>> params, IMessenger<String> messenger,
                IRemoteMessenger<String> remoteMessenger) {
            return new DemoTableGame(essentials, params, messenger, remoteMessenger);
        }

        /** None: a table round is settled as soon as it is dealt, so it is never left broken. */
        @Override
        ResponseMessage brokenData() {
            return null;
        }
    };

    private final String jmm;
    private final String gameCode;

    DemoGames(String jmm, String gameCode) {
        this.jmm = jmm;
        this.gameCode = gameCode;
    }

    String gameCode() {
        return gameCode;
    }

    GameCore create(INetworkManager networkManager, Map<String, List<String>> params, IMessenger<String> messenger,
            IRemoteMessenger<String> remoteMessenger) {
        return create(new CoreEssentials(Collections.singletonList(jmm), networkManager), params, messenger,
                remoteMessenger);
    }

    abstract GameCore create(CoreEssentials essentials, Map<String, List<String>> params, IMessenger<String> messenger,
            IRemoteMessenger<String> remoteMessenger);

    abstract ResponseMessage brokenData();
}
