// Stand-in for the maker's engine: what every widget of the in-memory widget tree offers.
package com.bralevo.game.widget;

import com.bralevo.game.widget.animation.WidgetAnimator;
import pythagoras.i.IPoint;

public interface IWidget {

    String getId();

    int x();

    int y();

    int width();

    int height();

    int originX();

    int originY();

    IPoint position();

    void setPosition(int x, int y);

    void setSize(int width, int height);

    void setOrigin(int x, int y);

    void setScale(float x, float y);

    void setAlpha(float alpha);

    void setVisible(boolean visible);

    boolean isVisible();

    IPoint getAbsolutePosition();

    ParentWidget getParent();

    void removeFromParent();

    WidgetAnimator getAnimator();
}
