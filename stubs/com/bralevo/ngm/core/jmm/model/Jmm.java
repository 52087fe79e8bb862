// Stand-in for the maker's jmm: a game's configuration, variables, texts, slices, sounds, sprites, lines and scenes, read from one JSON file.
package com.bralevo.ngm.core.jmm.model;

import com.bralevo.ngm.core.jmm.IParser;
import com.bralevo.ngm.core.jmm.impl.JmmJsonHelper;
import com.bralevo.ngm.core.jmm.impl.ParserContainer;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.common.Background;
import com.bralevo.ngm.core.jmm.model.common.Line;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.expressions.LexicalTranslator;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.ngm.core.jmm.model.resource.TextResource;
import com.bralevo.ngm.core.jmm.model.scene.SpriteAnimation;
import com.bralevo.ngm.core.jmm.model.scene.Symbol;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The form, every section optional:
 * <pre>
 * { "configuration": { any keys },
 *   "variables": { "name": 123 or "${expr}" },
 *   "texts": { "id": "text with {0} placeholders" },
 *   "textFormats": { "id": { "size": 24, "align": "center" } },
 *   "slices": { "id": { "width": 100, "height": 50, "url": "optional/path.png" } },
 *   "sounds": { "resourceId": { "frameId": lengthInMs } },
 *   "sprites": { "id": { "frames": 10, "duration": 1000, "width": 100, "height": 100 } },
 *   "symbols": [ { "id": 0, "slice": "sliceId" } ],
 *   "lines": [ { "color": "#ff0000", "thickness": 4, "coords": [[x, y], ...], "gradient": false } ],
 *   "scenes": { "sceneId": [ { "id", "type", "x", "y", "width", "height", "group", "background",
 *                              "children": [ ... ], any other keys } ] } }
 * </pre>
 * Geometry values (widget, slice, sprite and line numbers) may also be "${...}" expressions over
 * the variables.
 */
public class Jmm {

    private JsonObject configuration;
    private Variables variables;
    private final Map<String, TextResource> textResources = new LinkedHashMap<>();
    private final Map<String, TextFormat> textFormats = new LinkedHashMap<>();
    private final Map<String, Slice> slices = new LinkedHashMap<>();
    private final Map<String, SoundResource> soundResources = new LinkedHashMap<>();
    private final Map<String, SpriteAnimation> spriteAnimations = new LinkedHashMap<>();
    private final ArrayList<Symbol> symbols = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();
    private final Map<String, List<UIObject>> scenes = new LinkedHashMap<>();
    private LexicalTranslator translator;

    private Jmm() {
    }

    /**
     * Reads a jmm. Scenes are read last: a widget whose type has a parser in ParserContainer is
     * kept as that parser makes it, from its JSON, its base properties and this jmm (with
     * everything but the scenes already read), so parsers must be registered before.
     */
    public static Jmm parse(String jsonText) {
        JsonElement root = JsonParser.parseString(jsonText);
        if (!root.isJsonObject()) {
            throw new IllegalArgumentException("A jmm must be a JSON object");
        }
        com.google.gson.JsonObject json = root.getAsJsonObject();
        Jmm jmm = new Jmm();
        jmm.configuration = new JsonObject(object(json, "configuration"));
        jmm.readVariables(object(json, "variables"));
        jmm.readTexts(object(json, "texts"));
        jmm.readTextFormats(object(json, "textFormats"));
        jmm.readSlices(object(json, "slices"));
        jmm.readSounds(object(json, "sounds"));
        jmm.readSprites(object(json, "sprites"));
        jmm.readSymbols(array(json, "symbols"));
        jmm.readLines(array(json, "lines"));
        jmm.readScenes(object(json, "scenes"));
        return jmm;
    }

    public JsonObject getConfiguration() {
        return configuration;
    }

    public Variables getVariables() {
        return variables;
    }

    public Map<String, TextResource> getTextResources() {
        return textResources;
    }

    public Map<String, TextFormat> getTextFormats() {
        return textFormats;
    }

    public Map<String, Slice> getSlices() {
        return slices;
    }

    public Map<String, SoundResource> getSoundResources() {
        return soundResources;
    }

    public Map<String, SpriteAnimation> getSpriteAnimations() {
        return spriteAnimations;
    }

    public ArrayList<Symbol> getSymbols() {
        return symbols;
    }

    public List<Line> getLines() {
        return lines;
    }

    /**
     * Scene id to its top-level widgets, in the order written.
     */
    public Map<String, List<UIObject>> getScenes() {
        return scenes;
    }

    private void readVariables(com.google.gson.JsonObject json) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            Object value = JmmJsonHelper.toValue(entry.getValue());
            if (!(value instanceof Number) && !(value instanceof String)) {
                throw new IllegalArgumentException("Variable \"" + entry.getKey() + "\" must be a number or an expression");
            }
            values.put(entry.getKey(), value);
        }
        variables = new Variables(values);
        translator = new LexicalTranslator(variables);
    }

    private void readTexts(com.google.gson.JsonObject json) {
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            textResources.put(entry.getKey(), new TextResource(JmmJsonHelper.toText(entry.getValue())));
        }
    }

    private void readTextFormats(com.google.gson.JsonObject json) {
        for (String id : json.keySet()) {
            JsonObject format = new JsonObject(object(json, id));
            textFormats.put(id, new TextFormat(format.getNumber("size"), format.getString("align")));
        }
    }

    private void readSlices(com.google.gson.JsonObject json) {
        for (String id : json.keySet()) {
            com.google.gson.JsonObject slice = object(json, id);
            String url = JmmJsonHelper.toText(slice.get("url"));
            Size size = new Size(number(slice, "width", 0), number(slice, "height", 0));
            // With no url given, the slice id stands for the image.
            slices.put(id, new Slice(id, size, new ImageResource(url != null ? url : id)));
        }
    }

    private void readSounds(com.google.gson.JsonObject json) {
        for (String id : json.keySet()) {
            com.google.gson.JsonObject framesJson = object(json, id);
            Map<String, Integer> frames = new LinkedHashMap<>();
            for (String frameId : framesJson.keySet()) {
                frames.put(frameId, number(framesJson, frameId, 0));
            }
            soundResources.put(id, new SoundResource(frames));
        }
    }

    private void readSprites(com.google.gson.JsonObject json) {
        for (String id : json.keySet()) {
            com.google.gson.JsonObject sprite = object(json, id);
            UIObject base = new UIObject(id, "sprite", null, Position.ZERO,
                    new Size(number(sprite, "width", 0), number(sprite, "height", 0)), null,
                    new ArrayList<UIObject>(), new JsonObject(sprite));
            spriteAnimations.put(id, new SpriteAnimation(base, number(sprite, "frames", 1), number(sprite, "duration", 0)));
        }
    }

    private void readSymbols(JsonArray json) {
        for (JsonElement element : json) {
            JsonObject symbol = new JsonObject(element.getAsJsonObject());
            symbols.add(new Symbol(symbol.getInt("id"), symbol.getString("slice")));
        }
    }

    private void readLines(JsonArray json) {
        for (JsonElement element : json) {
            com.google.gson.JsonObject line = element.getAsJsonObject();
            String color = JmmJsonHelper.toText(line.get("color"));
            JsonArray coordsJson = array(line, "coords");
            Integer[][] coords = new Integer[coordsJson.size()][];
            for (int i = 0; i < coords.length; i++) {
                JsonArray point = coordsJson.get(i).getAsJsonArray();
                coords[i] = new Integer[point.size()];
                for (int k = 0; k < point.size(); k++) {
                    coords[i][k] = number(point.get(k), "line coordinate");
                }
            }
            Boolean gradient = JmmJsonHelper.toBoolean(line.get("gradient"), "\"gradient\"");
            lines.add(new Line(color != null ? JmmJsonHelper.parseColor(color) : null,
                    number(line, "thickness", 1), coords, gradient != null && gradient));
        }
    }

    private void readScenes(com.google.gson.JsonObject json) {
        for (String sceneId : json.keySet()) {
            scenes.put(sceneId, readWidgets(array(json, sceneId)));
        }
    }

    private List<UIObject> readWidgets(JsonArray json) {
        List<UIObject> widgets = new ArrayList<>(json.size());
        for (JsonElement element : json) {
            widgets.add(readWidget(element.getAsJsonObject()));
        }
        return widgets;
    }

    private UIObject readWidget(com.google.gson.JsonObject json) {
        JsonObject properties = new JsonObject(json);
        String id = properties.getString("id");
        String type = properties.getString("type");
        Background background = null;
        String backgroundId = properties.getString("background");
        if (backgroundId != null) {
            Slice slice = slices.get(backgroundId);
            if (slice == null) {
                throw new IllegalArgumentException("Widget \"" + id + "\": no slice \"" + backgroundId + "\" for its background");
            }
            background = new Background(slice);
        }
        UIObject base = new UIObject(id, type, properties.getString("group"),
                new Position(number(json, "x", 0), number(json, "y", 0)),
                new Size(number(json, "width", 0), number(json, "height", 0)),
                background, readWidgets(array(json, "children")), properties);
        IParser<?> parser = ParserContainer.getInstance().getParser(type);
        if (parser == null) {
            return base;
        }
        UIObject parsed = parser.parse(properties, base, this);
        if (parsed == null) {
            throw new IllegalStateException("The parser for type \"" + type + "\" gave nothing for widget \"" + id + "\"");
        }
        return parsed;
    }

    private int number(com.google.gson.JsonObject json, String key, int absent) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? absent : number(value, "\"" + key + "\"");
    }

    /**
     * A number, or a string holding a number or a "${...}" expression over the variables.
     */
    private int number(JsonElement value, String what) {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            return translator.evaluateExpression(value.getAsString()).intValue();
        }
        return JmmJsonHelper.toInt(value, what);
    }

    private static com.google.gson.JsonObject object(com.google.gson.JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return new com.google.gson.JsonObject();
        }
        if (!value.isJsonObject()) {
            throw new IllegalArgumentException("\"" + key + "\" must be a JSON object");
        }
        return value.getAsJsonObject();
    }

    private static JsonArray array(com.google.gson.JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return new JsonArray();
        }
        if (!value.isJsonArray()) {
            throw new IllegalArgumentException("\"" + key + "\" must be a JSON array");
        }
        return value.getAsJsonArray();
    }
}
