/*
 * Plays the example slot's re-spin and bonus on a console host, counting bet charges in the
 * printout and reading the game state. setUp builds the host and reads the game state from the
 * context; the re-spin test wraps the network manager's offline server to record each spin
 * request's type before passing the request on unchanged.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.core.client.NetworkManager;
import com.bralevo.core.client.api.IOfflineServer;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.animation.ScaleSymbolAnimation;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The re-spin and the bonus that the example slot's own rules give, on the console host.
 */
public class ReSpinAndBonusTest {

    private HostRun run;
    /**
     * Game state read from the context after the host is built.
     */
    private IBaseGameState gameState;

    @Before
    public void setUp() {
        run = new HostRun(DemoGames.SLOT);
        gameState = GameContext.get(CommonConsts.Key.GAME_STATE);
    }

    /**
     * Counts charges of the total bet of 5, printed as -5 followed by a brace; the limit of -1
     * keeps a match at the very end.
     */
    private static int charges(String printed) {
        return printed.split("\"amount\": -5}", -1).length - 1;
    }

    @Test
    public void aReSpinPlaysByItselfUnchargedAsARe() {
        final List<String> spinTypes = new ArrayList<>();
        NetworkManager network = GameContext.get("getNetworkManager");
        // The original server is kept so the wrapper can hand every request on to it.
        final IOfflineServer server = network.getOfflineServer();
        network.setOfflineServer(new IOfflineServer() {
            @Override
            public List<ResponseMessage> onRequest(RequestMessage request) {
                if (request instanceof SpinRequest) {
                    spinTypes.add(((SpinRequest) request).getSpinType());
                }
                return server.onRequest(request);
            }
        });
        // The wild in the middle of the middle reel, then no wild there.
        String printed = run.run("cheat 1 1 4 1 1", "cheat 0 0 0 0 0", "click spinButton", "wait 10000");
        // Two spins are played, but only the first is charged.
        assertEquals(printed, 1, charges(printed));
        // The first spin is sent as regular and the re-spin as re.
        assertEquals("[regular, re]", spinTypes.toString());
        assertNull(gameState.getReSpinMode());
        // The next player spin is charged once again.
        assertEquals(1, charges(run.run("click spinButton")));
    }

    @Test
    public void aBonusShowsItsSymbolsStopsAnUntilFeatureAutoplayAndTheNextSpinPlaysOn() {
        // The first cheat is for the first autoplay round, the second brings the bonus.
        run.run("cheat 0 0 0 0 0", "cheat 10 11 9 0 0");
        // The wheel turned a fifth back, to its last value: until a feature.
        String printed = run.run("click autoplayButton", "wait 400", "drag autoplay_wheel_full 1161,305",
                "click startButton", "wait 30000");
        // Autoplay plays two charged rounds, then stops at the bonus.
        assertEquals(printed, 2, charges(printed));
        assertNull(gameState.getAutoPlayMode());
        assertTrue(gameState.isBeforeBonus());
        assertTrue(run.run("show winLineMsg").contains("\"Bonus starts\""));
        int animated = 0;
        for (Widget child : ((ParentWidget) HostRun.widget("main-scene-content")).getChildren()) {
            // Counts visible scale symbol animations among the scene content's children; three are
            // expected, one for each bonus symbol.
            animated += child instanceof ScaleSymbolAnimation && child.isVisible() ? 1 : 0;
        }
        assertEquals(3, animated);

        // The next spin is charged and played as a usual round, with bonus mode cleared.
        assertEquals(1, charges(run.run("cheat 0 0 0 0 0", "click spinButton")));
        assertNull(gameState.getBonusMode());
    }
}
