package demo.host;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.server.CasinoServer;
import com.bralevo.core.client.NetworkManager;
import com.bralevo.game.GameCore;
import com.bralevo.game.activity.Scene;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.canvas.StubGraphics;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenEvent;
import com.bralevo.game.events.manager.EventsManager;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.controls.ProgressBarWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.slot.reel.ReelWidget;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.utils.UrlParams;
import com.bralevo.ngm.game.common.slot.IRoundProcessor;
import com.bralevo.ngm.game.common.slot.ui.customwidget.TVReelWidget;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IMessageHandler;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ui.Direction;
import com.bralevo.ui.device.Device;
import com.bralevo.utils.game.UserContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import pythagoras.i.IPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part: starts one of the example games the way the engine's launcher does, plays the
 * platform around it, and takes the player's input from standard input, one command a line.
 * Everything the game sends the platform is printed as "game: ", the platform's answers from the
 * reply file as "platform: ", a game's reply to a platform message as "reply: ".
 *
 * Usage: ConsoleHost GAME [name=value ...] [--replies FILE] [--broken] [--session-held]
 * where GAME is one of {@link DemoGames} and the name=value pairs are the launch parameters
 * (real, language, brand, ...): the game's jmm files are named for them and the device as the
 * launcher names them, with JmmNamesBuilder. --broken lists the game as broken on the casino server stand-in,
 * --session-held has it hold a single session that refuses the first login.
 */
public class ConsoleHost {

    /** Milliseconds of game time run at the start, before the first command. */
    private static final int START_TIME = 1000;

    /**
     * Every line of output goes here; main passes an autoflushing UTF-8 stream, so each line shows
     * as soon as it is printed.
     */
    private final PrintStream out;
    /**
     * Maps a classifier to the reply text the platform returns; a classifier that is not in the
     * map gets no reply.
     */
    private final Map<String, String> replies;
    /**
     * Registered with the game context in the constructor and changed in place by the resize
     * command.
     */
    private final Device device = new Device(1280, 720);
    private final NetworkManager networkManager;
    private final GameCore game;
    /**
     * Set by the game through the messenger's initHandler; the msg command calls it, so until the
     * game has registered a handler, msg throws and main prints that as an error.
     */
    private IMessageHandler<String> platformHandler;

    public ConsoleHost(DemoGames demo, Map<String, List<String>> params, Map<String, String> replies,
            boolean broken, boolean sessionHeld, PrintStream out) {
        this.out = out;
        this.replies = replies;
        // Done first, so the context already holds this device when its timer is taken and the
        // game is created below.
        GameContext.register(device);
        StubGraphics.install();
        CasinoServer casinoServer = new CasinoServer();
        // The server and the network manager refer to each other, so the manager is built on the
        // server and then handed back to it.
        networkManager = new NetworkManager(GameContext.timer(), casinoServer);
        casinoServer.setNetworkManager(networkManager);
        casinoServer.setSingleSessionHeld(sessionHeld);
        // Only with --broken does the server list this game as broken with the demo's data; for
        // the TV and table demos that data is null.
        if (broken) {
            casinoServer.setBrokenGame(demo.gameCode(), demo.brokenData());
        }
        // The launch parameters go into UrlParams before the game is created, and the domain is
        // then set from the parameter under UrlParams.DOMAIN.
        UrlParams.init(params);
        UrlParams.getInstance().setDomain(UrlParams.getInstance().getByKey(UrlParams.DOMAIN));
        // The first messenger only records the handler the game registers, for the msg command;
        // the second is the platform side, which prints what the game sends and answers it.
        game = demo.create(device, networkManager, params, new IMessenger<String>() {
            @Override
            public void initHandler(IMessageHandler<String> handler) {
                platformHandler = handler;
            }
        }, new PlatformMessenger());
    }

    /** Starts the game and runs it until it has logged in and shown its scene. */
    public void start() {
        game.start();
        // Advances the game clock by START_TIME, 1000 ms, before the first command is read.
        GameContext.advance(START_TIME);
    }

    /** Runs one command; returns false on quit. */
    public boolean execute(String line) {
        // Splits off the command word only, so the argument keeps its inner spaces: "msg {"a": 1}"
        // gives msg and {"a": 1}; a blank line gives a single empty word and is ignored.
        String[] words = line.trim().split("\\s+", 2);
        String argument = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "":
                return true;
            case "msg":
                // The argument goes to the game's handler as a platform message; whenever the game
                // answers through the callback, the answer is printed as reply.
                platformHandler.onMessage(argument, new IMessageCallback<String>() {
                    @Override
                    public void done(String response) {
                        out.println("reply: " + response);
                    }
                });
                break;
            case "click":
                // click and hold return whether the widget took the input, and took prints a line
                // when it did not.
                took(interactive(argument).click());
                break;
            case "hold":
                took(interactive(argument).hold());
                break;
            case "swipe":
                // Expects an id and a direction; the direction is upper-cased and looked up with
                // Direction.valueOf, so a missing or unknown direction throws and main prints the
                // error.
                String[] swipe = argument.split("\\s+");
                took(interactive(swipe[0]).swipe(Direction.valueOf(swipe[1].toUpperCase())));
                break;
            case "drag":
                String[] drag = argument.split("\\s+");
                // Either end may be a widget reference or an x,y point, as in "drag chip 640,360";
                // the two points go to the current scene's root as one path, and a widget counts
                // as its absolute centre.
                GameContext.events().interact(root(), new float[][] {centre(drag[0]), centre(drag[1])});
                break;
            case "wait":
                // The argument is milliseconds of game time, parsed as a long; a non-number throws
                // NumberFormatException.
                GameContext.advance(Long.parseLong(argument));
                break;
            case "resize":
                String[] size = argument.split("\\s+");
                int width = Integer.parseInt(size[0]);
                int height = Integer.parseInt(size[1]);
                // The device takes the new size before the event is fired, so a listener that
                // reads the device already sees the new width and height.
                device.setResolution(width, height);
                GameContext.eventBus().fireEvent(new ResizeScreenEvent(width, height));
                break;
            case "show":
                out.println(describe(widget(argument)));
                break;
            case "scene":
                // Prints none when there is no stage yet or it has no current scene; the suffixes
                // flag a loading screen still showing or a paused game.
                Scene<?> scene = AutotestApi.getStage() == null ? null : AutotestApi.getStage().current();
                out.println("scene: " + (scene == null ? "none" : scene.getClass().getSimpleName())
                        + (GameContext.loadingScreen().isVisible() ? " (loading screen up)" : "")
                        + (GameContext.isPaused() ? " (paused)" : ""));
                break;
            case "autotest":
                // The first word names the autotest command and the rest is its parameters; with
                // no parameters, "{}" is parsed.
                String[] test = argument.split("\\s+", 2);
                out.println("autotest: " + AutotestApi.handle(test[0],
                        JMBasicObject.parse(test.length > 1 ? test[1] : "{}")));
                break;
            case "cheat":
                cheat(argument);
                break;
            case "disconnect":
                networkManager.disconnect();
                break;
            case "reconnect":
                networkManager.reconnect();
                break;
            case "quit":
                return false;
            default:
                out.println("unknown command: " + words[0]);
        }
        // What is due now runs before the next command.
        GameContext.advance(0);
        return true;
    }

    /**
     * A developer's cheat: reel stops ("0 3 2 1 0") go to the slot's round processor for its next
     * round; any other text goes to the server as chat, as the Marvel jackpot cheat does.
     */
    private void cheat(String argument) {
        // Only digits and whitespace count as stops: "0 3 2 1 0" gives [0, 3, 2, 1, 0] and "03210"
        // a single stop 3210; any other character sends the whole text as chat.
        if (argument.matches("[\\d\\s]+")) {
            List<Integer> stops = new ArrayList<>();
            for (String stop : argument.split("\\s+")) {
                stops.add(Integer.parseInt(stop));
            }
            ((IRoundProcessor) GameContext.get(CommonConsts.Key.ROUND_PROCESSOR)).addCheat(stops);
        } else {
            // Chat reads the session id from the login data of the user context stored under
            // "userContext".
            UserContext userContext = GameContext.get("userContext");
            networkManager.getServiceImplementation(IGameService.class)
                    .chat(userContext.getLoginData().getSessionId(), argument);
        }
    }

    private void took(boolean taken) {
        if (!taken) {
            out.println("ignored: the widget is hidden, disabled or not interactive");
        }
    }

    private ParentWidget root() {
        // Throws if there is no stage or no current scene, and main reports the error.
        return AutotestApi.getStage().current().getRoot();
    }

    /** The widget of the id in the current scene; ID#n is the n-th (from 0) of the group, or of the widgets with that id. */
    private Widget widget(String reference) {
        // A reference without # is a plain lookup; "reel#2" picks index 2 of the group reel or, if
        // there is no such group, index 2 of all widgets with id reel in tree order.
        String[] parts = reference.split("#");
        if (parts.length == 1) {
            Widget widget = root().lookup(reference);
            if (widget == null) {
                throw new IllegalArgumentException("no widget " + reference + " in the scene");
            }
            return widget;
        }
        List<Widget> group = root().lookupGroup(parts[0]);
        if (group.isEmpty()) {
            // Falls back to searching the whole tree when the name is not a group.
            group = withId(root(), parts[0], new ArrayList<Widget>());
        }
        // An index past the end throws IndexOutOfBoundsException.
        return group.get(Integer.parseInt(parts[1]));
    }

    /**
     * Pre-order walk: a matching parent is added before the matches inside it, and those come
     * before the matches in its later siblings.
     */
    private static List<Widget> withId(ParentWidget parent, String id, List<Widget> found) {
        for (Widget child : parent.getChildren()) {
            if (id.equals(child.getId())) {
                found.add(child);
            }
            if (child instanceof ParentWidget) {
                withId((ParentWidget) child, id, found);
            }
        }
        return found;
    }

    private InteractiveWidget interactive(String reference) {
        Widget widget = widget(reference);
        if (!(widget instanceof InteractiveWidget)) {
            throw new IllegalArgumentException(reference + " takes no input");
        }
        return (InteractiveWidget) widget;
    }

    /** The centre of a widget, or a point given as x,y. */
    private float[] centre(String reference) {
        // Only a pair of integers, each optionally negative, such as -10,200, is a point; "1.5,2"
        // is not and goes to the widget lookup.
        if (reference.matches("-?\\d+,-?\\d+")) {
            String[] xy = reference.split(",");
            return new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
        }
        Widget widget = widget(reference);
        IPoint position = widget.getAbsolutePosition();
        // Absolute top-left plus half the size: a 200x100 widget at 40,60 gives 140,110.
        return new float[] {position.x() + widget.width() / 2f, position.y() + widget.height() / 2f};
    }

    private static String describe(Widget widget) {
        IPoint position = widget.getAbsolutePosition();
        // A widget that is visible itself but not showing sits inside a hidden parent.
        StringBuilder text = new StringBuilder(widget.getId() + " (" + widget.getClass().getSimpleName() + "): ")
                .append(widget.isShowing() ? "shown" : widget.isVisible() ? "visible in a hidden parent" : "hidden")
                .append(" at ").append(position.x()).append(',').append(position.y())
                .append(" size ").append(widget.width()).append('x').append(widget.height());
        // Alpha and scale are printed only when they differ from 1; the type checks below add what
        // each widget type has.
        if (widget.alpha() != 1f) {
            text.append(" alpha ").append(widget.alpha());
        }
        if (widget.scaleX() != 1f || widget.scaleY() != 1f) {
            text.append(" scale ").append(widget.scaleX()).append('x').append(widget.scaleY());
        }
        if (widget instanceof ButtonWidget) {
            text.append(((ButtonWidget) widget).isEnabled() ? " enabled" : " disabled");
        }
        if (widget instanceof LabelWidget) {
            text.append(" text \"").append(((LabelWidget) widget).getValue()).append('"');
        }
        if (widget instanceof ImageWidget && ((ImageWidget) widget).slice() != null) {
            text.append(" slice ").append(((ImageWidget) widget).slice());
        }
        if (widget instanceof PanelWidget && ((PanelWidget) widget).getBGImage() != null) {
            text.append(" background ").append(((PanelWidget) widget).getBGImage());
        }
        if (widget instanceof ReelWidget) {
            text.append(" symbols ").append(((ReelWidget) widget).getVisibleSymbols())
                    .append(((ReelWidget) widget).isSpinning() ? " spinning" : "");
        }
        if (widget instanceof TVReelWidget && ((TVReelWidget) widget).isSpinning()) {
            text.append(" spinning");
        }
        if (widget instanceof WheelSelectorWidget) {
            text.append(" index ").append(((WheelSelectorWidget) widget).getIndex())
                    .append(" value ").append(((WheelSelectorWidget) widget).getValue());
        }
        if (widget instanceof ProgressBarWidget) {
            text.append(" progress ").append(((ProgressBarWidget) widget).getProgress());
        }
        return text.toString();
    }

    /** The platform: prints what the game sends it and answers requests from the reply file. */
    private class PlatformMessenger implements IRemoteMessenger<String> {

        @Override
        public void sendMessage(String message) {
            // Fire-and-forget messages are only printed; no reply is looked up.
            out.println("game: " + message);
        }

        @Override
        public void sendMessage(String message, IMessageCallback<String> callback) {
            // Goes through sendSyncMessage, so it prints and looks up the reply in the same way;
            // the callback runs at once, inside this call, and never when there is no reply.
            String reply = sendSyncMessage(message);
            if (reply != null) {
                callback.done(reply);
            }
        }

        @Override
        public String sendSyncMessage(String message) {
            out.println("game: " + message);
            // The message must be a JSON object with a string classifier, such as
            // {"classifier":"x"}, or parsing throws; that classifier picks the reply.
            String reply = replies.get(JsonParser.parseString(message).getAsJsonObject().get("classifier").getAsString());
            // An unknown classifier prints nothing and returns null.
            if (reply != null) {
                out.println("platform: " + reply);
            }
            return reply;
        }
    }

    /** Reads the reply file: an object of classifier to reply object. */
    public static Map<String, String> readReplies(String file) throws IOException {
        // Linked, so the map keeps the file's order.
        Map<String, String> replies = new LinkedHashMap<>();
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // Each value is stored as its JSON text, so the platform passes a reply on as
            // serialised JSON; a string value keeps its quotes.
            replies.put(entry.getKey(), entry.getValue().toString());
        }
        return replies;
    }

    public static void main(String[] args) throws IOException {
        // Case does not matter: slot and SLOT both name DemoGames.SLOT; a missing argument or an
        // unknown name throws before anything starts.
        DemoGames demo = DemoGames.valueOf(args[0].toUpperCase());
        Map<String, List<String>> params = new HashMap<>();
        String repliesFile = "example/games/replies.json";
        boolean broken = false;
        boolean sessionHeld = false;
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--replies")) {
                // --replies takes the next argument as the file; as the last argument it throws.
                repliesFile = args[++i];
            } else if (args[i].equals("--broken")) {
                broken = true;
            } else if (args[i].equals("--session-held")) {
                sessionHeld = true;
            } else {
                // Each name keeps all its values in order, so a repeated name collects them; a
                // bare name gets an empty string, and "a=b=c" gives a the value b=c.
                String[] param = args[i].split("=", 2);
                List<String> values = params.get(param[0]);
                if (values == null) {
                    values = new ArrayList<>();
                    params.put(param[0], values);
                }
                values.add(param.length > 1 ? param[1] : "");
            }
        }
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        ConsoleHost host = new ConsoleHost(demo, params, readReplies(repliesFile), broken, sessionHeld, out);
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // A RuntimeException from one command is printed, and the loop goes on with the next line.
        while ((line = in.readLine()) != null) {
            try {
                if (!host.execute(line)) {
                    break;
                }
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
        }
        // The process ends with status 0 on quit or end of input, even after command errors.
        System.exit(0);
    }
}
