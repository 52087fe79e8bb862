// Stand-in for the maker's engine: starts a game: picks its asset folder, reads its jmm files into one Jmm, hands it to the game, then loads its resources.
package com.bralevo.game;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.JmmParseErrorEvent;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.view.resources.ResourceLoader;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.log.Logger;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class GameCore {

    private final CoreEssentials essentials;

    /** Publishes the network manager under the key the library reads. */
    public GameCore(CoreEssentials essentials) {
        this.essentials = essentials;
        GameContext.set("getNetworkManager", essentials.getNetworkManager());
    }

    protected void registerTestRequestHandlers() {
    }

    protected abstract void onJmmLoad(Jmm jmm);

    /** The game's asset folders by screen size. */
    protected abstract Map<Resolution, String> getSupportedResolutions();

    /**
     * Reads the jmm files in order, each one's keys over the ones before (objects merged key by key),
     * and starts the game with the result. A listed file that isn't there is a variant the game
     * doesn't have and is skipped; the files that can't be read are reported after the start.
     */
    public void start() {
        registerTestRequestHandlers();
        JsonObject merged = new JsonObject();
        List<String> failed = new ArrayList<>();
        for (String file : essentials.getJmmFiles()) {
            if (!Files.exists(Paths.get(file))) {
                continue;
            }
            try {
                JsonElement json = JsonParser.parseString(
                        new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                merge(merged, json.getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                failed.add(file);
            }
        }
        Resolution screen = GameContext.resolution();
        Logger.info("Assets for " + screen.getWidth() + "x" + screen.getHeight() + ": "
                + getSupportedResolutions().get(screen));
        Jmm jmm = Jmm.parse(merged.toString());
        GameContext.audio().setSounds(jmm.getSoundResources());
        onJmmLoad(jmm);
        if (!failed.isEmpty()) {
            GameContext.eventBus().fireEvent(new JmmParseErrorEvent(failed));
        }
        ResourceLoader.GAME.load(jmm, null, new LoadingResourceEventHandler() {
            @Override
            public void resourceLoaded(LoadingResourceEvent event) {
                GameContext.eventBus().fireEvent(event);
            }
        });
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            JsonElement old = into.get(entry.getKey());
            if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                into.add(entry.getKey(), entry.getValue());
            }
        }
    }
}
