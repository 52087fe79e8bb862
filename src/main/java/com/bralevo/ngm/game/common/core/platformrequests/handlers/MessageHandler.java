/*
 * Routes each incoming string message from the messenger to the first request object that claims
 * it. The constructor builds every request object once, in a fixed order, and most of them receive
 * the shared game event bus from GameContext. For each message, onMessage scans that list, calls
 * checkRequestType on each object, hands the message and its reply callback to the first one that
 * accepts it, and then stops. A message that no request accepts is dropped, and this class does
 * not invoke the callback for it.
 */
package com.bralevo.ngm.game.common.core.platformrequests.handlers;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.CasinoLoggedInRequest;
import com.bralevo.ngm.game.common.core.platformrequests.CloseButtonNotification;
import com.bralevo.ngm.game.common.core.platformrequests.CloseSceneRequest;
import com.bralevo.ngm.game.common.core.platformrequests.CloseTutorialRequest;
import com.bralevo.ngm.game.common.core.platformrequests.DeviceSpecificResizeRequest;
import com.bralevo.ngm.game.common.core.platformrequests.DisableGameScreenRequest;
import com.bralevo.ngm.game.common.core.platformrequests.GameButtonActionRequest;
import com.bralevo.ngm.game.common.core.platformrequests.GameLogoutRequest;
import com.bralevo.ngm.game.common.core.platformrequests.GameModeNotification;
import com.bralevo.ngm.game.common.core.platformrequests.GoldenChipsInfoNotification;
import com.bralevo.ngm.game.common.core.platformrequests.GoldenChipsNotification;
import com.bralevo.ngm.game.common.core.platformrequests.IRequest;
import com.bralevo.ngm.game.common.core.platformrequests.LoadingProgressRequest;
import com.bralevo.ngm.game.common.core.platformrequests.LogoutConfirmRequest;
import com.bralevo.ngm.game.common.core.platformrequests.OpenMenuRequest;
import com.bralevo.ngm.game.common.core.platformrequests.PauseGameRequest;
import com.bralevo.ngm.game.common.core.platformrequests.SetGameBalanceRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowHelpRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowPaytableRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowSettingsRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowTutorialButtonRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowTutorialPageRequest;
import com.bralevo.ngm.game.common.core.platformrequests.ShowTutorialRequest;
import com.bralevo.ngm.game.common.core.platformrequests.SoundRequest;
import com.bralevo.ngm.game.common.core.platformrequests.StartFreeSpinBonusRequest;
import com.bralevo.ngm.game.common.core.platformrequests.StopAutoplayRequest;
import com.bralevo.ngm.game.common.core.platformrequests.StopFreeSpinBonusRequest;
import com.bralevo.ngm.game.common.core.platformrequests.SwitchGameModeRequest;
import com.bralevo.ngm.game.common.core.platformrequests.SwitchToRealRequest;
import com.bralevo.ngm.game.common.core.platformrequests.UpdateFreeSpinBonusRequest;
import com.bralevo.ngm.game.common.core.platformrequests.WarningsStateNotification;
import com.bralevo.ngm.game.common.core.platformrequests.WidgetMoveEndRequest;
import com.bralevo.ngm.game.common.core.platformrequests.WidgetMoveStartRequest;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IMessageHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageHandler implements IMessageHandler<String> {

    /**
     * Holds the request objects in match priority order. It is filled only by initRequests and
     * never changes after construction.
     */
    private final List<IRequest> requests;

    public MessageHandler() {
        requests = new ArrayList<>();
        // GameContext must already provide its event bus when this constructor runs, because
        // initRequests reads it straight away.
        initRequests();
    }

    @Override
    public void onMessage(String message, IMessageCallback<String> iMessageCallback) {
        // The scan is linear in list order. If two request objects would both accept the same
        // message, only the one added earlier in initRequests ever sees it.
        for (IRequest request : requests) {
            if (request.checkRequestType(message)) {
                request.execute(message, iMessageCallback);
                // The break means at most one request executes per message, even if later entries
                // would also match.
                break;
            }
        }
    }

    /**
     * Registration order defines dispatch priority, so inserting a new request above an existing
     * one can take messages away from it. Several entries, such as PauseGameRequest,
     * GameLogoutRequest and the notification classes, are created without the bus.
     */
    private void initRequests() {
        // The bus is fetched once and shared by every bus-taking request, so they all publish to
        // the same GameContext bus.
        EventBus bus = GameContext.eventBus();
        requests.add(new ShowHelpRequest(bus));
        requests.add(new ShowPaytableRequest(bus));
        requests.add(new ShowSettingsRequest(bus));
        requests.add(new WidgetMoveStartRequest(bus));
        requests.add(new WidgetMoveEndRequest(bus));
        requests.add(new OpenMenuRequest(bus));
        requests.add(new LoadingProgressRequest(bus));
        requests.add(new DisableGameScreenRequest(bus));
        //sounds
        requests.add(new SoundRequest(bus));
        //user data
        requests.add(new SetGameBalanceRequest(bus));
        //session
        requests.add(new CasinoLoggedInRequest(bus));
        requests.add(new SwitchToRealRequest(bus));
        //tutorial
        requests.add(new ShowTutorialRequest(bus));
        requests.add(new ShowTutorialPageRequest(bus));
        requests.add(new CloseTutorialRequest(bus));
        //resize
        requests.add(new DeviceSpecificResizeRequest(bus));

        // These entries, and every entry below, are tried only after every session, tutorial and
        // resize request above has declined the message.
        requests.add(new SwitchGameModeRequest(bus));
        requests.add(new ShowTutorialButtonRequest(bus));
        requests.add(new GameButtonActionRequest(bus));
        requests.add(new LogoutConfirmRequest(bus));
        // pausing the game
        requests.add(new PauseGameRequest());
        //starting free spins
        requests.add(new StartFreeSpinBonusRequest(bus));
        //stopping free spins
        requests.add(new StopFreeSpinBonusRequest(bus));
        // closing relevant game scene
        requests.add(new CloseSceneRequest(bus));
        // game logout
        requests.add(new GameLogoutRequest());
        //update free spins bonus information
        requests.add(new UpdateFreeSpinBonusRequest());
        //game mode
        requests.add(new GameModeNotification());
        //close button
        requests.add(new CloseButtonNotification());
        //stopping autoplay
        requests.add(new StopAutoplayRequest(bus));
        //GoldenChips info
        requests.add(new GoldenChipsInfoNotification());
        //GoldenChips notification
        requests.add(new GoldenChipsNotification());

        // This is the last entry checked, so it receives only messages that every earlier request
        // rejected.
        requests.add(new WarningsStateNotification(bus));
    }
}
