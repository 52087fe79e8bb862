/*
 * Modal message box drawn on an IMessageBoxView. Calling show reveals the full-screen and box
 * panels and the optional widget group. It also hides the registered widgets, keeping a list of
 * only those that were visible, and fires ShowEvent on a private bus. Calling hide reverses these
 * steps and fires HideEvent. The one-argument show leaves the close button disabled and hidden, so
 * clicks are ignored until code calls hide. The callback variant enables and animates the button,
 * and a click on the panel or the button closes the box and runs the callback. Calling reset
 * removes the click and GameResetEvent subscriptions.
 */
package com.bralevo.ngm.game.common.core.ui;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.UiUtil;
import com.bralevo.ngm.game.common.core.animation.FlickAnimation;
import com.bralevo.ngm.game.common.core.animation.IAnimation;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.ui.view.IMessageBoxView;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomMessageBox implements IMessageBox, GameResetEvent.Handler {

    protected IMessageBoxView view;

    /**
     * Holds only registrations made in the constructor, which reset removes. Show and hide handler
     * registrations are returned to their callers instead.
     */
    protected List<HandlerRegistration> handlers;
    /**
     * widgetsToHide is the configured set, while hiddenWidgets holds only those this box actually
     * hid. Restoring from hiddenWidgets therefore never reveals a widget that was already hidden
     * before show.
     */
    protected List<IWidget> widgetsToHide, hiddenWidgets;
    protected List<? extends IWidget> group;
    protected Runnable callback;
    protected boolean visible;
    protected IAnimation buttonAnimation;

    private EventBus eventBus;

    public CustomMessageBox(IMessageBoxView view) {
        this.view = view;

        handlers = new ArrayList<>();
        widgetsToHide = new ArrayList<>();
        hiddenWidgets = new ArrayList<>();

        // Each box has its own bus, so show and hide listeners are per instance and never see
        // other boxes.
        eventBus = new SimpleEventBus();

        // The panel and the close button share one handler, so clicking anywhere on the panel
        // closes the box whenever the button is enabled.
        handlers.add(view.messageBoxPanel().addClickHandler(closeHandler));
        handlers.add(view.mbCloseButton().addClickHandler(closeHandler));

        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));

        // This is called from the constructor, so a subclass override runs before the subclass's
        // own fields are initialised. Returning null disables the animation, because show and hide
        // both check for null.
        buttonAnimation = getButtonAnimation();
    }

    protected IAnimation getButtonAnimation() {
        return new FlickAnimation(view.mbCloseButton());
    }

    /**
     * Adds widgets to hide while the message box is shown
     */
    public void addWidgetsToHide(List<? extends IWidget> w) {
        widgetsToHide.addAll(w);

        // The list is added first so later shows also hide these widgets. If the box is already
        // open, they are hidden immediately and recorded in hiddenWidgets.
        if (isVisible()) {
            hideWidget(w);
        }
    }

    public void addWidgetsToHide(IWidget... w) {
        addWidgetsToHide(Arrays.asList(w));
    }

    @Override
    public void show(List<? extends IWidget> group) {
        // Re-showing an open box first hides it, which restores its widgets and fires HideEvent,
        // so every ShowEvent follows a HideEvent from the previous display.
        if (visible) hide();

        this.group = group;
        // Clears any callback from an earlier show so it cannot run when this display closes.
        this.callback = null;
        this.visible = true;

        if (group != null)
            UiUtil.setGroupVisibility(group, true);

        view.fullScreenPanel().setVisible(true);
        view.messageBoxPanel().setVisible(true);

        setContentVisible(false);

        // A disabled button makes closeHandler ignore every click, so this variant closes only
        // through hide() or another show.
        view.mbCloseButton().setEnabled(false);
        view.mbCloseButton().setVisible(false);

        eventBus.fireEvent(new ShowEvent());
    }

    @Override
    public void show(List<? extends IWidget> group, Runnable callback) {
        if (visible) hide();

        this.group = group;
        this.callback = callback;
        this.visible = true;

        if (group != null)
            UiUtil.setGroupVisibility(group, true);

        view.fullScreenPanel().setVisible(true);
        view.messageBoxPanel().setVisible(true);

        setContentVisible(false);

        view.mbCloseButton().setEnabled(true);
        view.mbCloseButton().setVisible(true);

        // The animation is started only in this variant, where the button is visible, which
        // matches the visibility check in hide.
        if (buttonAnimation != null)
            buttonAnimation.start();


        eventBus.fireEvent(new ShowEvent());
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public void hide() {
        view.fullScreenPanel().setVisible(false);
        view.messageBoxPanel().setVisible(false);

        UiUtil.setGroupVisibility(this.group, false);

        if (view.mbCloseButton().isVisible() && null != buttonAnimation)
            buttonAnimation.stop();

        visible = false;

        // Widgets are restored before HideEvent fires, so hide listeners already see the original
        // layout.
        setContentVisible(true);

        eventBus.fireEvent(new HideEvent());
    }

    private final ClickHandler closeHandler = new ClickHandler() {
        @Override
        public void onClick() {
            // The enabled check both blocks clicks in the no-callback mode and absorbs a double
            // click, since the button is disabled before hide runs.
            if (view.mbCloseButton().isEnabled()) {
                view.mbCloseButton().setEnabled(false);
                hide();
                // The callback runs after the box is hidden and HideEvent has fired.
                if (callback != null) {
                    callback.run();
                    callback = null;
                }
            }
        }
    };

    private void setContentVisible(boolean contentVisible) {
        if (!contentVisible) {
            hideWidget(widgetsToHide);
        } else {
            // Only widgets this box hid are shown again, and the list is cleared so the next show
            // starts empty.
            for (IWidget w : hiddenWidgets) {
                w.setVisible(true);
            }
            hiddenWidgets.clear();
        }

    }

    private void hideWidget(List<? extends IWidget> wlist) {
        for (IWidget w : wlist)
            hideWidget(w);
    }

    private void hideWidget(IWidget w) {
        // Null and already invisible widgets are skipped. A widget listed twice is recorded once,
        // because it is invisible by the time of the second pass.
        if (null != w && w.isVisible()) {
            hiddenWidgets.add(w);
            w.setVisible(false);
        }
    }

    @Override
    public HandlerRegistration addShowHandler(ShowHandler handler) {
        return eventBus.addHandler(ShowHandler.class, handler);
    }

    @Override
    public HandlerRegistration addHideHandler(HideHandler handler) {
        return eventBus.addHandler(HideHandler.class, handler);
    }

    @Override
    public void reset() {
        // Removes the click and game-reset subscriptions without hiding the box. After reset,
        // clicks no longer close it.
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
    }
}
