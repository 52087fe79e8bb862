// Stand-in for the maker's jmm custom widget parser: turns a widget's JSON and base properties into its model object.
package com.bralevo.ngm.core.jmm;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

public interface IParser<T extends UIObject> {

    /**
     * @deprecated use {@link #parse(JsonObject, UIObject, Jmm)}
     */
    @Deprecated
    T parse(JsonObject json, UIObject baseProperties);

    T parse(JsonObject json, UIObject baseProperties, Jmm jmm);

    /**
     * The widget type ("type" in the jmm scene) this parser is registered for.
     */
    String getType();
}
