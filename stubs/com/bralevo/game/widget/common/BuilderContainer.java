// Stand-in for the maker's engine: the builders of custom jmm widgets (by model class) and of engine widget types (by jmm type).
package com.bralevo.game.widget.common;

import com.bralevo.game.widget.IBuilderWidget;

import java.util.HashMap;
import java.util.Map;

public final class BuilderContainer {

    private static final BuilderContainer INSTANCE = new BuilderContainer();

    private final Map<Class<?>, IBuilderWidget<?>> byModel = new HashMap<>();
    private final Map<String, IBuilderWidget<?>> byType = new HashMap<>();

    private BuilderContainer() {
    }

    public static BuilderContainer getInstance() {
        return INSTANCE;
    }

    public void registreBuilder(Class<?> modelClass, IBuilderWidget<?> builder) {
        byModel.put(modelClass, builder);
    }

    public void registerTypeBuilder(String type, IBuilderWidget<?> builder) {
        byType.put(type, builder);
    }

    public IBuilderWidget<?> getBuilder(Class<?> modelClass) {
        return byModel.get(modelClass);
    }

    public IBuilderWidget<?> getTypeBuilder(String type) {
        return byType.get(type);
    }
}
