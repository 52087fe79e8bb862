/*
 * Builds each platform message as JSON text by hand and hands it to the remote messenger. Most
 * methods go through send, which sends without a callback. request and the methods that take a
 * callback also pass one that gets the platform's reply, which is parsed with JsonParser where a
 * value is read from it. All text is built by message, which writes the classifier and then each
 * name/value pair through value and quote. The regulations reply updates the Regulation and
 * MoneyFormat already stored in GameContext, so both must be there first. The static generate
 * methods only build text.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.Callback;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationEvent;
import com.bralevo.ngm.game.common.core.platformrequests.handlers.UserDataRequestHandler;
import com.bralevo.ngm.game.common.core.requlation.MoneyFormat;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

import pythagoras.i.IPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Outgoing channel to the platform. Every message is a JSON object keyed by its "classifier" (the
 * names in {@link IPlatformRequest}) with its values beside it; a message that waits for an answer
 * hands the platform's JSON reply to the caller's callback.
 */
public class RemotePlatformMessenger {

    private static final String CLASSIFIER = "classifier";
    /**
     * The same key is used by parseGoldenChips and setGoldenChips, so what one writes the other
     * reads.
     */
    private static final String GOLDEN_CHIPS = "goldenChips";

    private final IRemoteMessenger<String> remoteMessenger;

    public RemotePlatformMessenger(IRemoteMessenger<String> remoteMessenger) {
        this.remoteMessenger = remoteMessenger;
    }

    public void sendSetSettingsStateRequest(boolean settingsEnabled, boolean helpEnabled, boolean freeSpinsBonusSupported) {
        // Three pairs follow the classifier: (true, false, false) gives "settingsEnabled": true,
        // "helpEnabled": false, "freeSpinsBonusSupported": false.
        send(IPlatformRequest.SET_SETTINGS_STATE_REQUEST, "settingsEnabled", settingsEnabled, "helpEnabled", helpEnabled,
                "freeSpinsBonusSupported", freeSpinsBonusSupported);
    }

    public void sendPlatformSupportedOrientationRequest(boolean landscape, boolean portrait) {
        send(IPlatformRequest.SET_PLATFORM_SUPPORTED_ORIENTATION_REQUEST, "landscape", landscape, "portrait", portrait);
    }

    /**
     * The message is shown to the player as a fatal game error.
     */
    public void sendListOfFailedJmms(String htmlMessage) {
        // Shares its classifier with sendGameErrorNotification, which sends only the fatal flag
        // and no message.
        send(IPlatformRequest.GAME_ERROR_NOTIFICATION, "fatal", true, "message", htmlMessage);
    }

    public void sendLoadingProgress(int percent) {
        // The int goes unquoted: 42 gives "progress": 42.
        send(IPlatformRequest.LOADING_PROGRESS, "progress", percent);
    }

    public void sendGameLoggedInRequest(boolean loggedIn) {
        send(IPlatformRequest.GAME_LOGGED_IN_REQUEST, "loggedIn", loggedIn);
    }

    /**
     * The reply's userName, mode and language reach the handler in that order.
     */
    public void sendUserDataRequest(final UserDataRequestHandler handler) {
        request(IPlatformRequest.USER_DATA_REQUEST, new IMessageCallback<String>() {
            @Override
            public void done(String response) {
                JsonObject reply = new JsonParser(response).getObject();
                handler.handle(reply.getString("userName"), reply.getString("mode"), reply.getString("language"));
            }
        });
    }

    /**
     * Each flag is sent in its place; a null flag leaves that element as it is.
     */
    public void sendSetUiElementsStateRequest(Boolean... states) {
        // Arrays.asList keeps each null and value writes it as null, so (true, null, false) gives
        // "states": [true, null, false], and no flags give "states": [].
        send(IPlatformRequest.SET_UI_ELEMENTS_STATE_REQUEST, "states", Arrays.asList(states));
    }

    public void sendGameBusyRequest(boolean busy) {
        send(IPlatformRequest.GAME_BUSY_REQUEST, "busy", busy);
    }

    public void sendServerTimeoutNotification() {
        // Nothing but the classifier is sent.
        send(IPlatformRequest.TIMEOUT_NOTIFICATION);
    }

    /**
     * The reply fills the Regulation and the MoneyFormat in GameContext, each value only when the
     * reply holds it, then RegulationEvent is fired.
     */
    public void sendIGetRegulationsRequest() {
        request(IPlatformRequest.GET_REGULATION_REQUEST, new IMessageCallback<String>() {
            @Override
            public void done(String response) {
                JsonObject reply = new JsonParser(response).getObject();
                // Both objects are updated in place, and a key missing from the reply keeps the
                // value already set.
                Regulation regulation = GameContext.get(CommonConsts.Key.REGULATIONS);
                if (reply.getBoolean("skipMarvelPlayingRound") != null) {
                    regulation.setSkipMarvelPlayingRound(reply.getBoolean("skipMarvelPlayingRound"));
                }
                if (reply.getBoolean("forbidAutoplayMode") != null) {
                    regulation.setForbidAutoplayMode(reply.getBoolean("forbidAutoplayMode"));
                }
                if (reply.getBoolean("forbidUntilFeature") != null) {
                    regulation.setForbidUntilFeature(reply.getBoolean("forbidUntilFeature"));
                }
                if (reply.getBoolean("showConfirmAutoplayDialog") != null) {
                    regulation.setShowConfirmAutoplayDialog(reply.getBoolean("showConfirmAutoplayDialog"));
                }
                if (reply.getBoolean("turboModeEnabled") != null) {
                    regulation.setTurboModeEnabled(reply.getBoolean("turboModeEnabled"));
                }
                if (reply.getBoolean("spinStopDisabled") != null) {
                    regulation.setSpinStopDisabled(reply.getBoolean("spinStopDisabled"));
                }
                if (reply.getInteger("minSpinDuration") != null) {
                    regulation.setMinSpinDuration(reply.getInteger("minSpinDuration"));
                }
                if (reply.getArray("autoplayValues", Integer.class) != null) {
                    regulation.setAutoplayValues(reply.getArray("autoplayValues", Integer.class));
                }
                MoneyFormat moneyFormat = GameContext.get(CommonConsts.Key.MONEY_FORMAT);
                if (reply.getString("currencyCode") != null) {
                    moneyFormat.setCurrencyCode(reply.getString("currencyCode"));
                }
                if (reply.getString("currencySign") != null) {
                    moneyFormat.setCurrencySign(reply.getString("currencySign"));
                }
                if (reply.getString("decimalSeparator") != null) {
                    moneyFormat.setDecimalSeparator(reply.getString("decimalSeparator"));
                }
                if (reply.getString("groupSeparator") != null) {
                    moneyFormat.setGroupSeparator(reply.getString("groupSeparator"));
                }
                if (reply.getBoolean("signPrefix") != null) {
                    moneyFormat.setSignPrefix(reply.getBoolean("signPrefix"));
                }
                // The event is fired only after both objects are updated, so its handlers read the
                // new values.
                GameContext.eventBus().fireEvent(new RegulationEvent());
            }
        });
    }

    /**
     * The reply's "success" tells the callback whether the platform allows the change; with a null
     * callback the change is only reported.
     */
    public void changeBalance(long delta, final Callback<Boolean> callback) {
        String message = message(IPlatformRequest.CHANGE_BALANCE_REQUEST, "amount", delta);
        // With no callback the message is sent without a callback, so no reply is read.
        if (callback == null) {
            remoteMessenger.sendMessage(message);
        } else {
            remoteMessenger.sendMessage(message, new IMessageCallback<String>() {
                @Override
                public void done(String response) {
                    Boolean success = new JsonParser(response).getObject().getBoolean("success");
                    // A reply with no success key counts as refused: null gives false.
                    callback.done(success != null && success);
                }
            });
        }
    }

    /**
     * Golden chips travel as "goldenChips": [{"value": chip value, "count": chips}, ...].
     */
    public Map<Integer, Integer> parseGoldenChips(String message) {
        // LinkedHashMap keeps the chips in the reply's order; a chip value given twice keeps the
        // last count.
        Map<Integer, Integer> goldenChips = new LinkedHashMap<>();
        List<GoldenChip> chips = new JsonParser(message).getObject().getArray(GOLDEN_CHIPS, GoldenChip.class);
        // When getArray gives null the map stays empty, so the result is never null.
        if (chips != null) {
            for (GoldenChip chip : chips) {
                goldenChips.put(chip.value, chip.count);
            }
        }
        return goldenChips;
    }

    public void getGoldenChips(final Handler<Map<Integer, Integer>> handler) {
        request(IPlatformRequest.GOLDEN_CHIPS_REQUEST, new IMessageCallback<String>() {
            @Override
            public void done(String response) {
                handler.handle(parseGoldenChips(response));
            }
        });
    }

    /**
     * Reports the golden chips a bet used, in the format parseGoldenChips reads.
     */
    public void setGoldenChips(Map<Integer, Integer> used) {
        // Each entry becomes a two-key map, which value writes as an object: {5: 2} is sent as
        // "goldenChips": [{"value": 5, "count": 2}].
        List<Map<String, Integer>> chips = new ArrayList<>();
        for (Map.Entry<Integer, Integer> chip : used.entrySet()) {
            Map<String, Integer> entry = new LinkedHashMap<>();
            entry.put("value", chip.getKey());
            entry.put("count", chip.getValue());
            chips.add(entry);
        }
        send(IPlatformRequest.GOLDEN_CHIPS_NOTIFICATION, GOLDEN_CHIPS, chips);
    }

    /**
     * Echoes the warnings state the way the platform sends it: as warningsDisabled.
     */
    public void warningsStateNotification(Boolean warningsEnabled) {
        // The flag is inverted here: true is sent as "warningsDisabled": false.
        send(IPlatformRequest.WARNINGS_STATE_NOTIFICATION, "warningsDisabled", !warningsEnabled);
    }

    public void setWindowId(String windowId) {
        send(IPlatformRequest.GAME_RUNTIME_PARAMETERS, "windowId", windowId);
    }

    public void sendGameErrorNotification(boolean fatal) {
        send(IPlatformRequest.GAME_ERROR_NOTIFICATION, "fatal", fatal);
    }

    public void sendActiveSceneRequest(String sceneId) {
        send(IPlatformRequest.SET_ACTIVE_SCENE_REQUEST, PlatformMSGValues.SCENE_NAME, sceneId);
    }

    /**
     * The close button is the platform's menu button with the id "close".
     */
    public void showCloseButton(boolean show) {
        // Two pairs follow the classifier: "id": "close" and "visible" with the flag.
        send(IPlatformRequest.ADD_GAME_BUTTON_REQUEST, "id", "close", "visible", show);
    }

    public void animationFinished() {
        send(IPlatformRequest.SPIN_ANIMATION_STOPPED);
    }

    /**
     * The callback, when given, gets the platform's reply once the player dismisses the message.
     */
    public void sendInfoMessageRequest(String text, IMessageCallback<String> callback) {
        String message = message(IPlatformRequest.INFO_MESSAGE_REQUEST, "message", text);
        // A null callback sends the message without waiting for the reply.
        if (callback == null) {
            remoteMessenger.sendMessage(message);
        } else {
            remoteMessenger.sendMessage(message, callback);
        }
    }

    public void sendInsufficientBalanceRequest(long bet) {
        send(IPlatformRequest.INSUFFICIENT_BALANCE_REQUEST, "bet", bet);
    }

    public void sendSetBalanceRequest(long amount, boolean spinAction) {
        // spinAction goes under the name "spin", after the amount.
        send(IPlatformRequest.SET_BALANCE_REQUEST, "amount", amount, "spin", spinAction);
    }

    public void sendGoToPageRequest(String page) {
        send(IPlatformRequest.GO_TO_PAGE_REQUEST, "page", page);
    }

    /**
     * Waits for the platform's reply and returns it; null when there is none.
     */
    public String sendOpenTutorialRequest() {
        // This is the only method here that returns the reply instead of passing it to a callback.
        return remoteMessenger.sendSyncMessage(message(IPlatformRequest.OPEN_TUTORIAL_REQUEST));
    }

    public void sendUpdateTutorialPageRequest(String pageId, Map<String, ? extends IPoint> offsets) {
        // Builds the same text as generateShowTutorialPageResponse, but under the update
        // classifier, and sends it.
        remoteMessenger.sendMessage(tutorialPage(IPlatformRequest.UPDATE_TUTORIAL_PAGE_REQUEST, pageId, offsets));
    }

    public static String generateShowTutorialPageResponse(String pageId, Map<String, ? extends IPoint> offsets) {
        // Returns the text only; nothing is sent here.
        return tutorialPage(IPlatformRequest.SHOW_TUTORIAL_PAGE_RESPONSE, pageId, offsets);
    }

    public static String generateShowTutorialButtonResponse(String title) {
        return message(IPlatformRequest.SHOW_TUTORIAL_BUTTON_RESPONSE, "title", title);
    }

    public static String generateCloseTutorialResponse() {
        return message(IPlatformRequest.CLOSE_TUTORIAL_RESPONSE);
    }

    /**
     * Offsets go as "offsets": {"name": {"x": x, "y": y}, ...}.
     */
    private static String tutorialPage(String classifier, String pageId, Map<String, ? extends IPoint> offsets) {
        // Each point is written by value as an object, so {"hint": (10, 20)} gives "offsets":
        // {"hint": {"x": 10, "y": 20}}.
        return message(classifier, "pageId", pageId, "offsets", offsets);
    }

    private void send(String classifier, Object... values) {
        remoteMessenger.sendMessage(message(classifier, values));
    }

    private void request(String classifier, IMessageCallback<String> callback) {
        // Sends the classifier alone; the platform's reply reaches the callback as raw text.
        remoteMessenger.sendMessage(message(classifier), callback);
    }

    /**
     * The classifier, then each name and value pair: strings quoted, lists as arrays, maps and
     * points as objects, the rest as they print. For example ("IGameBusyRequest", "busy", true) gives
     * {"classifier": "IGameBusyRequest", "busy": true}.
     */
    private static String message(String classifier, Object... values) {
        // The classifier pair always comes first.
        StringBuilder json = new StringBuilder("{").append(quote(CLASSIFIER)).append(": ").append(quote(classifier));
        // values must come as name/value pairs with String names: an odd count throws
        // ArrayIndexOutOfBoundsException on the last name, and a non-String name throws
        // ClassCastException.
        for (int i = 0; i < values.length; i += 2) {
            json.append(", ").append(quote((String) values[i])).append(": ").append(value(values[i + 1]));
        }
        return json.append('}').toString();
    }

    private static String value(Object value) {
        // Types are tested in this order. Anything else, such as numbers, booleans and null, is
        // written by String.valueOf, so null gives null and 3L gives 3.
        if (value instanceof String) {
            return quote((String) value);
        }
        if (value instanceof List) {
            StringBuilder array = new StringBuilder("[");
            for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext();) {
                // value calls itself, so lists can hold lists, maps or points; the separator goes
                // only between elements, so an empty list gives [].
                array.append(value(it.next())).append(it.hasNext() ? ", " : "");
            }
            return array.append(']').toString();
        }
        if (value instanceof Map) {
            StringBuilder object = new StringBuilder("{");
            for (Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator(); it.hasNext();) {
                Map.Entry<?, ?> entry = it.next();
                // Keys are turned to text and quoted, so the Integer key 5 becomes "5".
                object.append(quote(String.valueOf(entry.getKey()))).append(": ").append(value(entry.getValue()))
                        .append(it.hasNext() ? ", " : "");
            }
            return object.append('}').toString();
        }
        if (value instanceof IPoint) {
            return "{\"x\": " + ((IPoint) value).x() + ", \"y\": " + ((IPoint) value).y() + "}";
        }
        return String.valueOf(value);
    }

    private static String quote(String text) {
        // Backslashes are doubled first, since doing it later would double the backslashes just
        // added before quotes and newlines. For example, a"b gives "a\"b".
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    /**
     * One entry of a golden chips message.
     */
    private static class GoldenChip {
        /**
         * Named after the JSON keys value and count that setGoldenChips writes.
         */
        private int value;
        private int count;
    }
}
