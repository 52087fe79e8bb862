/*
 * Builds the GameContext that slot tests read. register parses a jmm text and publishes it with
 * its configuration, its texts and a new user context. slot goes further: it parses the example
 * game's configuration into a SlotGameConfiguration, publishes it and sets a starting balance.
 * userContext, parse, record, fire and refuseNextSpin all work on the context that register set
 * up, so register (or slot) has to run first. record hands back a list that keeps filling as
 * events fire, and refuseNextSpin swaps the network manager's offline server for a single request.
 */
package com.bralevo.ngm.game.common;

import com.bralevo.casino.gateway.game.messages.slotgames.SpinErrorResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.core.client.NetworkManager;
import com.bralevo.core.client.api.IOfflineServer;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.model.CommonUserContext;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.utils.SlotConfigurationParser;
import com.bralevo.ui.device.Device;
import com.bralevo.utils.game.model.GameLimits;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sets up the game context the slot logic reads, from the example slot game's jmm, the way
 * BaseGameCore sets it up after the jmm loads.
 */
public final class SlotTestContext {

    /**
     * Relative path, so read resolves it against the working directory the tests run in.
     */
    public static final String SLOT_JMM = "example/games/slot.jmm.json";

    private SlotTestContext() {
    }

    /**
     * Reads the whole file as UTF-8; an IOException becomes an unchecked IllegalStateException, so
     * callers need no throws clause.
     */
    public static String read(String file) {
        try {
            return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a fresh context holding the jmm, its configuration and texts. */
    public static Jmm register(String jmmText) {
        GameContext.register(new Device(1280, 720));
        CommonUtils.clear();
        Jmm jmm = Jmm.parse(jmmText);
        GameContext.set("jmm", jmm);
        GameContext.set("gameConfiguration", jmm.getConfiguration());
        GameContext.set("gameTexts", jmm.getTextResources());
        CommonUserContext userContext = new CommonUserContext();
        // The user context gets a default GameLimits on its game data before it is published under
        // "userContext", the key userContext() reads back.
        userContext.getGameData().setLimits(new GameLimits());
        GameContext.set("userContext", userContext);
        return jmm;
    }

    /** The example slot's configuration, parsed and published; the balance is 1000.00. */
    public static SlotGameConfiguration slot() {
        Jmm jmm = register(read(SLOT_JMM));
        // Parsing comes before the balance, and the balance goes through userContext(), which only
        // finds the user context because register published it above.
        SlotGameConfiguration config = parse(jmm.getConfiguration());
        userContext().getBalance().init(100000);
        return config;
    }

    public static SlotGameConfiguration parse(JsonObject configuration) {
        SlotGameConfiguration config = new SlotConfigurationParser(configuration).getConfig();
        // Published under CommonConsts.Key.CONFIGURATION, the key BottomPanelController and
        // SideButtonsController read in their constructors, so it must be set before either is
        // built.
        GameContext.set(CommonConsts.Key.CONFIGURATION, config);
        return config;
    }

    public static CommonUserContext userContext() {
        return GameContext.get("userContext");
    }

    /** Records the events of the handler type fired on the game's bus. */
    public static <H extends Handler> List<Object[]> record(Class<H> handlerType) {
        final List<Object[]> calls = new ArrayList<>();
        // A dynamic proxy implements any handler interface, so each handler type can be recorded
        // without a written class; each call of one of its methods is logged with its arguments.
        H handler = handlerType.cast(Proxy.newProxyInstance(handlerType.getClassLoader(), new Class<?>[] {handlerType},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Methods of Object are answered here and never recorded as events: equals
                        // by identity, hashCode from System.identityHashCode and toString as
                        // "recorder".
                        if (method.getDeclaringClass() == Object.class) {
                            return method.getName().equals("equals") ? (Object) (proxy == args[0])
                                    : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy)
                                    : "recorder";
                        }
                        // A method with no parameters gets null args, which is stored as an empty
                        // array so no entry is null; GameResetEvent.Handler.reset() records a
                        // zero-length entry and BetChangedEvent.Handler.handle(bet) a one-element
                        // one.
                        calls.add(args == null ? new Object[0] : args);
                        return null;
                    }
                }));
        // The registration is not kept, so the recorder stays on the bus for as long as this
        // context lives.
        GameContext.eventBus().addHandler(handlerType, handler);
        return calls;
    }

    public static void fire(Event<?> event) {
        GameContext.eventBus().fireEvent(event);
    }

    /** No stand-in refuses a spin: the offline server is made to, once. */
    public static void refuseNextSpin() {
        final NetworkManager network = GameContext.get("getNetworkManager");
        final IOfflineServer server = network.getOfflineServer();
        network.setOfflineServer(new IOfflineServer() {
            @Override
            public List<ResponseMessage> onRequest(RequestMessage request) {
                // The previous server is put back on the first request of any kind, so only that
                // request can be refused; if it is not a SpinRequest, the old server answers it
                // and the next spin goes through as normal.
                network.setOfflineServer(server);
                return request instanceof SpinRequest
                        ? Collections.<ResponseMessage>singletonList(new SpinErrorResponse()) : server.onRequest(request);
            }
        });
    }
}
