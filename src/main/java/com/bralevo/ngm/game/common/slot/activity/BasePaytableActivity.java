/*
 * Shows the paytable as its own scene and hands control back to the scene class given at
 * construction when the player leaves. The constructor registers four event-bus handlers: close
 * button, screen resize, close scene and game reset. They stay registered until reset, so they
 * outlive each show and quit. init attaches the drag animation and hides the loading screen, and
 * show tells the platform the paytable is the active scene. Quitting detaches the drag animation,
 * restores the platform UI state, records an analytics event and fires ActivateGameScreenEvent to
 * switch back.
 */
package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.GoogleAnalyticsHelper;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.ActivateGameScreenEvent;
import com.bralevo.game.widget.animation.DragWithSmoothAnimation;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseButtonEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.slot.ui.view.IBasePaytableView;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

public class BasePaytableActivity<T extends IBasePaytableView> extends Scene<T>
                                                            implements GameResetEvent.Handler,
                                                                       CloseSceneEvent.CloseSceneHandler {    
    
    /**
     * Scene class fired in ActivateGameScreenEvent (with true) when the paytable is closed.
     */
    private final Class<? extends Scene<?>> activity;

    /**
     * Wraps the paytable panel; it is registered as an input listener in init and removed on quit
     * or reset, so dragging only works while the paytable is open.
     */
    private DragWithSmoothAnimation dragAnimation;
    
    protected RemotePlatformMessenger messenger;
    protected LoadingScreen loadingScreen;
    
    private List<HandlerRegistration> handlers;
    /**
     * Read once at construction from SCREEN_WIDTH and used as the panel width when centring on
     * resize.
     */
    private int paytablePanelWidth;

    public BasePaytableActivity(T paytableView, Class<? extends Scene<?>> activity) {
        super(paytableView);
        
        this.paytablePanelWidth = CommonUtils.getIntVariable(CommonConsts.Variable.SCREEN_WIDTH);
        this.messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        this.loadingScreen = GameContext.loadingScreen();
        this.activity = activity;        
        this.dragAnimation = new DragWithSmoothAnimation(view.payTablePanel());
        
        // These registrations are made once, in the constructor, and are removed only by reset,
        // never on quit.
        this.handlers = new ArrayList<HandlerRegistration>();        
        handlers.add(GameContext.eventBus().addHandler(CloseButtonEvent.Handler.class, new CloseButtonEvent.Handler() {

            @Override
            public void handle(CloseButtonEvent event) {
                // Handlers stay live while another scene is shown, so this check ignores close
                // clicks unless the paytable is on screen.
                if (getRoot().isVisible()) {
                    quitPaytable();
                }
            }
        }));

        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {

            @Override
            public void resizeScreen(int newWidth, int newHeight) {
                updateView(newWidth, newHeight);
            }
        }));

        handlers.add(GameContext.eventBus().addHandler(CloseSceneEvent.CloseSceneHandler.class, this));
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
    }
    
    protected void quitPaytable() {
        messenger.showCloseButton(false);
        GameContext.events().unregisterListener(dragAnimation);
        // Flags 1, 2, 4, 5 and 6 are the opposite of those sent in init; the third is true in
        // both.
        messenger.sendSetUiElementsStateRequest(true, true, true, false, true, true);
        GoogleAnalyticsHelper.getInstance().googleAnalytics("Pay_Table_Close", "Clicked");
        GameContext.eventBus().fireEvent(new ActivateGameScreenEvent(activity, true));
    }

    @Override
    public void init() {
        GameContext.events().registerListener(dragAnimation);
        loadingScreen.hide();
        messenger.sendSetUiElementsStateRequest(false, false, true, true, false, false);
    }

    @Override
    public void reset() {
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        GameContext.events().unregisterListener(dragAnimation);
        WidgetUtils.destroyView(view);
    }
    
    /**
     * Centres the panel horizontally and keeps its y, e.g. newWidth 1280, panel width 960 gives x
     * = 160; a screen narrower than the panel gives a negative x.
     */
    protected void updateView(int newWidth, int newHeight) {
        view.payTablePanel().setPosition((newWidth - paytablePanelWidth) / 2,
                                         view.payTablePanel().y());
    }

    @Override
    public void show() {
        super.show();
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Paytable.id());
        messenger.showCloseButton(true);
    }

    @Override
    public void handle(CloseSceneEvent event) {
        // Same visibility guard as the close-button handler.
        if (getRoot().isVisible()) {
            quitPaytable();
        }
    }    
}
