// Stand-in for the maker's engine: a node of the in-memory widget tree (id, position, size, origin, scale, alpha, visibility).
package com.bralevo.game.widget;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.animation.WidgetAnimator;
import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class Widget implements IWidget {

    protected final EventBus eventBus = new SimpleEventBus();
    private String id;
    private String group;
    private int x;
    private int y;
    private int width;
    private int height;
    private int originX;
    private int originY;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float alpha = 1f;
    private boolean visible = true;
    private int depth;
    private ParentWidget parent;
    private WidgetAnimator animator;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The jmm group the widget was built in, or null. */
    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public int x() {
        return x;
    }

    @Override
    public int y() {
        return y;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    @Override
    public int originX() {
        return originX;
    }

    @Override
    public int originY() {
        return originY;
    }

    @Override
    public IPoint position() {
        return new Point(x, y);
    }

    public IPoint size() {
        return new Point(width, height);
    }

    @Override
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setX(int x) {
        setPosition(x, y);
    }

    public void setY(int y) {
        setPosition(x, y);
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setOrigin(int x, int y) {
        originX = x;
        originY = y;
    }

    @Override
    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public float scaleX() {
        return scaleX;
    }

    public float scaleY() {
        return scaleY;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float alpha() {
        return alpha;
    }

    public int depth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    /** Shown on screen: visible itself and every parent visible. */
    public boolean isShowing() {
        return visible && (parent == null || parent.isShowing());
    }

    @Override
    public ParentWidget getParent() {
        return parent;
    }

    void setParent(ParentWidget parent) {
        this.parent = parent;
    }

    @Override
    public void removeFromParent() {
        if (parent != null) {
            parent.removeChild(this);
        }
    }

    /** The widget's top left corner (its position less its origin) in scene coordinates. */
    @Override
    public IPoint getAbsolutePosition() {
        int left = x - originX;
        int top = y - originY;
        if (parent != null) {
            IPoint parentPosition = parent.getAbsolutePosition();
            left += parentPosition.x();
            top += parentPosition.y();
        }
        return new Point(left, top);
    }

    public IPoint localToScene(IPoint local) {
        IPoint position = getAbsolutePosition();
        return new Point(position.x() + local.x(), position.y() + local.y());
    }

    public void localToScene(float x, float y, float[] out) {
        IPoint position = getAbsolutePosition();
        out[0] = position.x() + x;
        out[1] = position.y() + y;
    }

    public pythagoras.f.IPoint fromSceneToLocal(pythagoras.f.IPoint scene) {
        IPoint position = getAbsolutePosition();
        return new pythagoras.f.Point(scene.x() - position.x(), scene.y() - position.y());
    }

    /** True when the widget is showing and the event's point lies inside it. */
    public boolean hitTest(InteractionEvent event) {
        IPoint position = getAbsolutePosition();
        return isShowing() && event.x() >= position.x() && event.x() < position.x() + width
                && event.y() >= position.y() && event.y() < position.y() + height;
    }

    @Override
    public WidgetAnimator getAnimator() {
        if (animator == null) {
            animator = new WidgetAnimator(this);
        }
        return animator;
    }

    public void fireEvent(Event<?> event) {
        eventBus.fireEvent(event);
    }
}
