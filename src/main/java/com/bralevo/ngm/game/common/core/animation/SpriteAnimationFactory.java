/*
 * Pools sprite animation widgets by animation id in static state shared by all callers. Popping
 * reuses the earliest pooled widget, or asks the widget factory for a new one; the factory is
 * looked up from the game context on first use. Pushing stops, hides and detaches a widget before
 * pooling it.
 */
package com.bralevo.ngm.game.common.core.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.AnimationWidget;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SpriteAnimationFactory {

    private static WidgetFactory factory;
    private static Map<String, List<AnimationWidget>> animationWidgets = new HashMap<>();

    private static WidgetFactory getWidgetFactory() {
        if (factory == null) {
            factory = GameContext.get("gameWidgetFactory");
        }
        return factory;
    }

    public static AnimationWidget popSpriteAnimation(String animationId) {
        List<AnimationWidget> pool = animationWidgets.get(animationId);
        AnimationWidget animation;
        if (pool == null || pool.size() == 0) animation = getWidgetFactory().getSpriteAnimation(animationId);
        else animation = pool.remove(0);
        return animation;
    }

    public static void pushSpriteAnimation(AnimationWidget animation) {
        animation.stop();
        animation.setVisible(false);
        animation.removeFromParent();
        // Widgets without an id are stopped, hidden and detached, but not pooled.
        if (animation.getId() == null) return;
        List<AnimationWidget> pool = animationWidgets.get(animation.getId());
        if (pool == null) {
            pool = new LinkedList<>();
            animationWidgets.put(animation.getId(), pool);
        }
        pool.add(animation);
    }

    public static void destroy() {
        animationWidgets.clear();
        factory = null;
    }

}
