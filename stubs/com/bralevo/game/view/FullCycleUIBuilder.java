// Stand-in for the maker's engine: builds a view as a proxy of its interface over the widgets of its jmm scene.
package com.bralevo.game.view;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.IBuilderWidget;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.SpriteAnimationWidget;
import com.bralevo.game.widget.common.BuilderContainer;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.CheckBoxWidget;
import com.bralevo.game.widget.controls.IButton;
import com.bralevo.game.widget.controls.IImage;
import com.bralevo.game.widget.controls.ILabel;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.controls.ProgressBarWidget;
import com.bralevo.game.widget.controls.ToggleButtonWidget;
import com.bralevo.game.widget.custom.IMessageBox;
import com.bralevo.game.widget.custom.MessageBoxWidget;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.core.jmm.model.resource.TextResource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullCycleUIBuilder extends UIBuilder {

    /** The widget class made for a view method that returns one of these interfaces. */
    private static final Map<Class<?>, Class<?>> IMPLEMENTATIONS = new HashMap<>();

    static {
        IMPLEMENTATIONS.put(IWidget.class, PanelWidget.class);
        IMPLEMENTATIONS.put(IPanel.class, PanelWidget.class);
        IMPLEMENTATIONS.put(IButton.class, ButtonWidget.class);
        IMPLEMENTATIONS.put(ILabel.class, LabelWidget.class);
        IMPLEMENTATIONS.put(IImage.class, ImageWidget.class);
        IMPLEMENTATIONS.put(IMessageBox.class, MessageBoxWidget.class);
    }

    @Override
    public <V extends View> V build(final Class<V> viewType) {
        String sceneId = sceneId(viewType);
        final PanelWidget root = new PanelWidget();
        root.setId(sceneId);
        // The scene's root covers the screen.
        root.setSize(GameContext.resolution().getWidth(), GameContext.resolution().getHeight());
        List<UIObject> objects = jmm.getScenes().get(sceneId);
        if (objects == null) {
            throw new IllegalArgumentException("The jmm has no scene " + sceneId);
        }
        for (UIObject object : objects) {
            root.addChild(buildWidget(object));
        }
        final Map<Method, Object> bound = new HashMap<>();
        return viewType.cast(Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[] {viewType},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            return objectMethod(proxy, method, args, viewType);
                        }
                        if (method.getName().equals("rootPanel")) {
                            return root;
                        }
                        Object widget = bound.get(method);
                        if (widget == null) {
                            widget = bind(root, method);
                            bound.put(method, widget);
                        }
                        return widget;
                    }
                }));
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args, Class<?> viewType) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return viewType.getSimpleName();
        }
    }

    private static String sceneId(Class<?> viewType) {
        Identifier identifier = viewType.getAnnotation(Identifier.class);
        if (identifier != null) {
            return identifier.value();
        }
        for (Class<?> parent : viewType.getInterfaces()) {
            String id = sceneId(parent);
            if (id != null) {
                return id;
            }
        }
        return null;
    }

    /** The widget of the method's @Identifier, or the widgets of that group; a widget the scene lacks is made blank. */
    private Object bind(ParentWidget root, Method method) {
        Identifier identifier = method.getAnnotation(Identifier.class);
        if (identifier == null) {
            throw new IllegalStateException("View method without @Identifier: " + method);
        }
        String id = identifier.value();
        if (List.class.isAssignableFrom(method.getReturnType())) {
            return root.lookupGroup(id);
        }
        Widget widget = root.lookup(id);
        if (widget == null) {
            widget = blank(method.getReturnType());
            widget.setId(id);
            root.addChild(widget);
        }
        if (!method.getReturnType().isInstance(widget)) {
            throw new ClassCastException("Widget " + id + " is a " + widget.getClass().getSimpleName()
                    + ", the view wants a " + method.getReturnType().getSimpleName());
        }
        return widget;
    }

    private static Widget blank(Class<?> type) {
        if (type == AnimationWidget.class) {
            return new SpriteAnimationWidget(null, 1, 0);
        }
        Class<?> implementation = type.isInterface() ? IMPLEMENTATIONS.get(type) : type;
        if (implementation == null) {
            throw new IllegalArgumentException("No blank widget for " + type.getName());
        }
        try {
            return (Widget) implementation.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No blank widget for " + type.getName(), e);
        }
    }

    /** Builds the widget of a jmm object, with its children. */
    private Widget buildWidget(UIObject object) {
        Widget widget = create(object);
        JsonObject properties = object.getProperties();
        // A builder's widget comes with its own base properties.
        if (widget.getId() == null || widget instanceof SpriteAnimationWidget) {
            WidgetFactory.setBaseProperties(widget, object);
        }
        if (properties.getInt("depth") != null) {
            widget.setDepth(properties.getInt("depth"));
        }
        if (widget instanceof PanelWidget && object.getBackground() != null) {
            ((PanelWidget) widget).setBGImage(WidgetFactory.buildSlice(object.getBackground().getImage()));
        }
        if (widget instanceof ParentWidget) {
            for (UIObject child : object.getChildren()) {
                ((ParentWidget) widget).addChild(buildWidget(child));
            }
        }
        return widget;
    }

    private Widget create(UIObject object) {
        IBuilderWidget<?> builder = BuilderContainer.getInstance().getBuilder(object.getClass());
        if (builder == null) {
            builder = BuilderContainer.getInstance().getTypeBuilder(object.getType());
        }
        if (builder != null) {
            return (Widget) builder.build(object, jmm);
        }
        JsonObject properties = object.getProperties();
        WidgetFactory factory = GameContext.get("gameWidgetFactory");
        String type = object.getType() == null ? "panel" : object.getType();
        switch (type) {
            case "button":
                return new ButtonWidget();
            case "toggle_button":
                return new ToggleButtonWidget();
            case "checkbox":
                return new CheckBoxWidget();
            case "label":
                LabelWidget label = new LabelWidget();
                String text = properties.getString("text");
                if (text != null) {
                    TextResource resource = jmm.getTextResources().get(text);
                    label.setValue(resource != null ? resource.getValue() : text);
                }
                String format = properties.getString("textFormat");
                if (format != null && factory.getTextFormat(format) != null) {
                    label.setTextFormat(factory.getTextFormat(format));
                }
                return label;
            case "image":
                String slice = properties.getString("slice");
                return new ImageWidget(slice == null ? null : factory.getSlice(slice));
            case "progress_bar":
                return new ProgressBarWidget();
            case "sprite":
                String sprite = properties.getString("sprite");
                Widget animation = (Widget) factory.getSpriteAnimation(sprite != null ? sprite : object.getId());
                if (animation == null) {
                    throw new IllegalArgumentException("The jmm has no sprite for " + object.getId());
                }
                return animation;
            case "message_box":
                return new MessageBoxWidget();
            default:
                return new PanelWidget();
        }
    }
}
