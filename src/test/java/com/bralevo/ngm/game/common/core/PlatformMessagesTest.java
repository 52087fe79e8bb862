/*
 * Table-driven check that every platform message classifier the game accepts reaches its handler
 * exactly once. Each row is turned into a JSON message, fed to a single HostRun in table order,
 * and counted by a recorder created just before that message is sent. The second test checks that
 * IProgressRequest gets a reply carrying the loaded percent, and that messages without a reply
 * print nothing at all.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.game.events.Handler;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.DisableGameScreenHandler;
import com.bralevo.game.events.game.HelpPanelHandler;
import com.bralevo.game.events.game.PaytableHandler;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.platformrequests.event.CasinoLoggedInHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseButtonEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseTutorialEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameButtonActionEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameLogoutEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameModeNotificationEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsInfoEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsUpdateEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.LogoutConfirmEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.MainMenuMoveHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.MenuMoveEndHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.MuteSoundEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.PauseGameEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowSettingsHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowTutorialButtonEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowTutorialEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowTutorialPageEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.StartFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopAutoPlayEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.UpdateFreeSpinsBonusEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.WarningStateEvent;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each platform message the game takes fires its event, and the ones that answer reply.
 */
public class PlatformMessagesTest {

    /**
     * Each row holds a classifier, a JSON fragment added after it, and the handler class expected
     * to fire. The fragment is empty or starts with a comma, so the row ISetSoundRequest builds
     * {"classifier": "ISetSoundRequest", "volume": 0}. ISwitchToReal and SwitchGameModeRequest
     * share SwitchGameModeEvent.Handler, and both still expect a count of 1.
     */
    private static final Object[][] MESSAGES = {
        {"IShowHelpRequest", "", HelpPanelHandler.class},
        {"IShowPaytableRequest", "", PaytableHandler.class},
        {"IShowSettingsRequest", "", ShowSettingsHandler.class},
        {"IWidgetMoveStart", ", \"widgetId\": \"topLeftMenu\", \"direction\": \"right\", \"timing\": 300, \"delta\": 40",
            MainMenuMoveHandler.class},
        {"IWidgetMoveEnd", ", \"widgetId\": \"topLeftMenu\"", MenuMoveEndHandler.class},
        {"IDisableGameScreenRequest", ", \"disabled\": \"true\"", DisableGameScreenHandler.class},
        {"ISetSoundRequest", ", \"volume\": 0", MuteSoundEvent.MuteSoundHandler.class},
        {"ISetGameBalanceRequest", ", \"amount\": 5000", SetGameBalanceHandler.class},
        {"ICasinoLoggedInRequest", ", \"loggedIn\": false", CasinoLoggedInHandler.class},
        {"ShowTutorialPageRequest", ", \"pageId\": \"main\"", ShowTutorialPageEvent.ShowTutorialPageHandler.class},
        {"CloseTutorialRequest", "", CloseTutorialEvent.CloseTutorialHandler.class},
        {"DeviceSpecificResizeRequest", ", \"deviceId\": \"IOS7\", \"width\": 1024", ResizeScreenHandler.class},
        {"ShowTutorialButtonRequest", ", \"title\": \"SPIN\"", ShowTutorialButtonEvent.ShowTutorialButtonHandler.class},
        {"MenuButtonActionRequest", ", \"id\": \"sound\"", GameButtonActionEvent.GameButtonActionHandler.class},
        {"LogoutConfirmRequest", "", LogoutConfirmEvent.LogoutConfirmHandler.class},
        {"PauseGameRequest", ", \"paused\": true", PauseGameEvent.Handler.class},
        {"UpdateFSBRequest", ", \"freeSpinsCount\": 4", UpdateFreeSpinsBonusEvent.Handler.class},
        {"PlatformStopFSBRequest", "", StopFreeSpinsBonusEvent.Handler.class},
        {"IBackButtonRequest", ", \"sceneName\": \"paytable\"", CloseSceneEvent.CloseSceneHandler.class},
        {"GameModeNotification", ", \"gameModeType\": \"demo\"", GameModeNotificationEvent.Handler.class},
        {"CloseGamePageNotification", "", CloseButtonEvent.Handler.class},
        {"StopAutoPlayRequest", "", StopAutoPlayEvent.Handler.class},
        {"GoldenChipInfoPageNotification", "", GoldenChipsInfoEvent.Handler.class},
        {"GoldenChipNotification", ", \"goldenChips\": [{\"value\": 500, \"count\": 2}]", GoldenChipsUpdateEvent.Handler.class},
        {"ISetDisableWarningsRequest", ", \"warningsDisabled\": true", WarningStateEvent.Handler.class},
        {"GameLogoutRequest", "", GameLogoutEvent.Handler.class},
        {"PlatformStartFSBRequest", ", \"freeSpinsCount\": 5", StartFreeSpinsBonusEvent.Handler.class},
        {"ShowTutorialRequest", "", ShowTutorialEvent.ShowTutorialHandler.class},
        {"ISwitchToReal", "", SwitchGameModeEvent.Handler.class},
        {"SwitchGameModeRequest", ", \"mode\": \"for_fun\"", SwitchGameModeEvent.Handler.class},
    };

    @Test
    @SuppressWarnings("unchecked")
    public void eachMessageFiresItsEvent() {
        HostRun run = new HostRun(DemoGames.SLOT);
        // All rows share one run, so each message meets the state left by the ones before it, such
        // as a paused game or a loggedIn false. Reordering the rows can therefore change what a
        // handler sees.
        for (Object[] message : MESSAGES) {
            // The unchecked cast is needed because the table stores the class as Object. Since the
            // two rows sharing a handler both expect 1, each record call must start a fresh count.
            List<Object[]> fired = SlotTestContext.record((Class<Handler>) message[2]);
            run.run("msg {\"classifier\": \"" + message[0] + "\"" + message[1] + "}");
            // The classifier names the failing row, and requiring exactly 1 also catches a handler
            // that fires twice for one message.
            assertEquals(message[0].toString(), 1, fired.size());
        }
    }

    @Test
    public void theProgressRequestIsAnsweredWithTheLoadedPercent() {
        HostRun run = new HostRun(DemoGames.SLOT);
        String reply = run.run("msg {\"classifier\": \"IProgressRequest\"}");
        // The expected reply is matched character for character, including the double space before
        // progress; ruid is null because the request carried none, and the progress is 100.0 once
        // loading has finished.
        assertTrue(reply, reply.contains("reply: {\"classifier\": \"IProgressResponse\", \"ruid\": null,  \"progress\": 100.0}"));
        // Neither a known message without a reply nor an unknown classifier may print anything, so
        // the output of both together must be empty.
        assertEquals("", run.run("msg {\"classifier\": \"IOpenMenuRequest\"}", "msg {\"classifier\": \"NoSuchRequest\"}"));
    }
}
