/*
 * Each test starts an example game through HostRun with different launch parameters and checks its
 * start with assertStarted. That method checks the requests printed while starting, the scene the
 * host reports, and the game mode and user name in the "userContext" GameContext entry. The slot
 * tests also check the formatted balance and the shown total bet, and in real mode the window id
 * and the stored previous game. The table tests cover each mode: no parameter gives DEMO, real=2
 * gives FOR_FUN, and real=1 gives REAL.
 */
package demo.host;

import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.context.GameContext;
import com.bralevo.utils.game.UserContext;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The example games start as the host starts them: configuration parsed, user context and money
 * format set, logged in, the stage created with the main scene shown, and the platform told.
 */
public class GameStartTest {

    /**
     * The exact printed form of a login request with loggedIn true.
     */
    private static final String LOGGED_IN = "{\"classifier\": \"IGameLoggedInRequest\", \"loggedIn\": true}";

    private static void assertStarted(HostRun run, String scene, UserContext.GameMode mode) {
        String printed = run.printed();
        assertTrue(printed, printed.contains("ISetSettingsHelpStateRequest"));
        assertTrue(printed, printed.contains("ISetPlatformSupportedOrientationRequest"));
        assertTrue(printed, printed.contains("IGetRegulationsRequest"));
        assertTrue(printed, printed.contains(LOGGED_IN));
        assertTrue(printed, printed.contains("\"SCENE_NAME\": \"game\""));
        // The scene command runs twice and prints again each time. The first output is the failure
        // message, and the trailing newline stops a longer scene name from matching.
        assertTrue(run.run("scene"), run.run("scene").contains("scene: " + scene + "\n"));
        UserContext userContext = GameContext.get("userContext");
        assertEquals(mode, userContext.getGameMode());
        assertEquals("player1", userContext.getLoginData().getUserName());
    }

    @Test
    public void theSlotStartsInDemoOnTheOfflineServer() {
        HostRun run = new HostRun(DemoGames.SLOT);
        assertStarted(run, "DemoMainActivity", UserContext.GameMode.DEMO);
        UserContext userContext = GameContext.get("userContext");
        assertEquals("$1,000.00", userContext.getMoneyFormatter().formatAmount(userContext.getBalance().getAmount()));
        assertTrue(run.printed(), run.run("show totalBet").contains("text \"$0.05\""));
    }

    @Test
    public void theSlotStartsInRealOnTheCasinoServerWithANewWindow() {
        HostRun run = new HostRun(DemoGames.SLOT, "real=1");
        assertStarted(run, "DemoMainActivity", UserContext.GameMode.REAL);
        // (?s) lets .* cross line breaks, and the window id must be exactly six word characters.
        assertTrue(run.printed(), run.printed().matches("(?s).*GameRuntimeParameters\", \"windowId\": \"\\w{6}\".*"));
        // The storage key starts with the logged-in user name.
        assertEquals("demo_slot", GameContext.storage().getItem("player1_previous_game"));
    }

    @Test
    public void theTableStartsInDemoAndForFun() {
        assertStarted(new HostRun(DemoGames.TABLE), "DemoTableActivity", UserContext.GameMode.DEMO);
        assertStarted(new HostRun(DemoGames.TABLE, "real=2"), "DemoTableActivity", UserContext.GameMode.FOR_FUN);
    }

    @Test
    public void theTableStartsInRealOnline() {
        HostRun run = new HostRun(DemoGames.TABLE, "real=1");
        assertStarted(run, "DemoTableActivity", UserContext.GameMode.REAL);
        assertTrue(run.printed(), run.printed().contains("GameRuntimeParameters"));
    }
}
