package demo.host;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.game.common.core.animation.SpriteAnimationFactory;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An example game started on the console host as the README's run command starts it, with what
 * the host prints kept for the test.
 */
public class HostRun {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    public final ConsoleHost host;

    /**
     * Starts the game with the launch parameters (name=value), the host options (--broken,
     * --session-held) and replies in place of the reply file's (reply:Classifier=JSON).
     */
    public HostRun(DemoGames game, String... args) {
        Map<String, List<String>> params = new HashMap<>();
        Map<String, String> replies;
        try {
            replies = ConsoleHost.readReplies("example/games/replies.json");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        boolean broken = false;
        boolean sessionHeld = false;
        for (String arg : args) {
            if (arg.startsWith("reply:")) {
                String[] reply = arg.substring("reply:".length()).split("=", 2);
                replies.put(reply[0], reply[1]);
            } else if (arg.equals("--broken")) {
                broken = true;
            } else if (arg.equals("--session-held")) {
                sessionHeld = true;
            } else {
                String[] param = arg.split("=", 2);
                List<String> values = new ArrayList<>();
                values.add(param[1]);
                params.put(param[0], values);
            }
        }
        // The library keeps the texts and sprites of the game it read first: each run starts a new one.
        CommonUtils.clear();
        SpriteAnimationFactory.destroy();
        try {
            host = new ConsoleHost(game, params, replies, broken, sessionHeld, new PrintStream(output, true, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        host.start();
    }

    /** The widget of the id in the current scene. */
    public static Widget widget(String id) {
        return AutotestApi.getStage().current().getRoot().lookup(id);
    }

    /** Runs the commands, one a line, and returns what they printed. */
    public String run(String... commands) {
        int from = output.size();
        for (String command : commands) {
            host.execute(command);
        }
        return printed().substring(from);
    }

    /** Everything printed since the start. */
    public String printed() {
        try {
            return output.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
