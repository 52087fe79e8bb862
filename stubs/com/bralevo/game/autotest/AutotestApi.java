// Stand-in for the maker's engine: runs the autotest request handlers registered by name against the game's stage.
package com.bralevo.game.autotest;

import com.bralevo.game.activity.Stage;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

import java.util.HashMap;
import java.util.Map;

public final class AutotestApi {

    private static final Map<String, Class<? extends TestRequestHandler>> HANDLERS = new HashMap<>();
    private static Stage stage;

    private AutotestApi() {
    }

    public static void registerRequestHandler(String name, Class<? extends TestRequestHandler> handler) {
        HANDLERS.put(name, handler);
    }

    public static Stage getStage() {
        return stage;
    }

    public static void setStage(Stage gameStage) {
        stage = gameStage;
    }

    /** Runs the handler registered under the name with the request. */
    public static JMObject<JMNode> handle(String name, JMObject<JMNode> request) {
        Class<? extends TestRequestHandler> handler = HANDLERS.get(name);
        if (handler == null) {
            throw new IllegalArgumentException("No autotest request handler " + name);
        }
        try {
            return handler.getDeclaredConstructor().newInstance().handleRequest(request);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
