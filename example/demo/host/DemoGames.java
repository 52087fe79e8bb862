package demo.host;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.CoreEssentials;
import com.bralevo.game.GameCore;
import com.bralevo.ngm.game.common.core.utils.JmmNamesBuilder;
import com.bralevo.ngm.game.common.core.utils.LocalizationUtils;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ui.device.IDevice;
import demo.slot.DemoSlotGame;
import demo.table.DemoTableGame;
import demo.tv.DemoTVSlotGame;

import java.util.Arrays;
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
    TV("example/games/tv.jmm.json", "demo_tv") {
        @Override
        GameCore create(CoreEssentials essentials, Map<String, List<String>> params, IMessenger<String> messenger,
                IRemoteMessenger<String> remoteMessenger) {
            return new DemoTVSlotGame(essentials, params, messenger, remoteMessenger);
        }

        /** None: the example restores a broken round of the slot only. */
        @Override
        ResponseMessage brokenData() {
            return null;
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

    /**
     * The game with its jmm and the variants of it for the device, its OS, the language and the brand,
     * in the order they apply.
     */
    GameCore create(IDevice device, INetworkManager networkManager, Map<String, List<String>> params,
            IMessenger<String> messenger, IRemoteMessenger<String> remoteMessenger) {
        JmmNamesBuilder names = new JmmNamesBuilder();
        names.setDevice(device);
        names.setLanguage(first(params.get(LocalizationUtils.LANGUAGE_URL_PARAM)));
        names.setBrand(first(params.get(LocalizationUtils.BRAND_URL_PARAM)));
        names.setJmmNames(new String[] {jmm});
        names.setSpecificDeviceJmmNames(new String[] {jmm});
        names.setSpecificOsJmmNames(new String[] {jmm});
        return create(new CoreEssentials(Arrays.asList(names.getJmmNames()), networkManager), params, messenger,
                remoteMessenger);
    }

    private static String first(List<String> values) {
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    abstract GameCore create(CoreEssentials essentials, Map<String, List<String>> params, IMessenger<String> messenger,
            IRemoteMessenger<String> remoteMessenger);

    abstract ResponseMessage brokenData();
}
