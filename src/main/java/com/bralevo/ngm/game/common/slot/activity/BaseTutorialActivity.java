/*
 * Runs an interactive tutorial over the slot screen, driven by requests from the remote platform.
 * The constructor picks the autoplay wheel allowed by regulation and clips it to its parent. init
 * registers the handlers, fills demo bet and jackpot values, shows the tutorial mask and then asks
 * the platform to open the tutorial. The platform then sends page requests, which are answered
 * with layout offsets and update currentPage. It also sends button requests, which move a named
 * control under the mask by reparenting it without moving it on screen. A close request calls
 * finish. finish puts widgets back via hidePage, returns to the main activity, drops the handlers
 * and stores a read flag.
 */
package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.ActivateGameScreenEvent;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseTutorialEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowTutorialButtonEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowTutorialPageEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.core.ui.ILayoutManager;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.model.TutorialPage.TUTORIAL_PAGE;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.ui.controller.BottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.controller.IBottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.customwidget.SideButtonWidget;
import com.bralevo.ngm.game.common.slot.ui.layout.BaseViewLayout;
import com.bralevo.ngm.game.common.slot.ui.layout.BottomPanelLayout;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseTutorialView;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.i18n.MoneyFormatter;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.storage.Storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playn.core.PlayN;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

/**
 * Base tutorial activity.
 */
public class BaseTutorialActivity<T extends IBaseTutorialView> extends Scene<T> implements GameResetEvent.Handler {
    
    /**
     * Config keys read with CommonUtils.getConfigInt for the fixed demo values shown during the
     * tutorial.
     */
    private interface Configuration {
        String TUTORIAL_TOTAL_BET = "tutorial_total_bet";
        String TUTORIAL_LINE_BET = "tutorial_line_bet";
        String TUTORIAL_LINES = "tutorial_lines";
        String POWER_JACKPOT_KEY = "power_jackpot";
        String POWER_SUPER_JACKPOT_KEY = "power_super_jackpot";
        String POWER_EXTRA_JACKPOT_KEY = "power_extra_jackpot";
        String POWER_ULTIMATE_JACKPOT_KEY = "power_ultimate_jackpot";    
    }
    
    protected Storage storage;
    protected SlotEngine slotEngine;
    protected IBaseGameState gameState;
    protected RemotePlatformMessenger messenger;
    protected Regulation regulation;
    protected MoneyFormatter moneyFormatter;
    protected SlotGameConfiguration config;
    
    /**
     * Either the limited or the full autoplay wheel from the view, chosen by regulation in the
     * constructor.
     */
    protected WheelSelectorWidget wheelSelector;
    protected IBottomPanelController bottomPanelController;
    
    /**
     * Filled by initHandlers and emptied by both finish and reset, so each init starts with none
     * registered.
     */
    protected List<HandlerRegistration> handlers;
    
    protected Class<? extends Scene<?>> mainActivityClass;
    
    /**
     * Page last requested by the platform; null before the first page request and after finish,
     * and the resize handler does nothing while it is null.
     */
    protected TUTORIAL_PAGE currentPage;
    
    /**
     * The storage key is the game code followed by this suffix, and finish stores YES under it.
     */
    public static final String READ = "_tutorial_readed";
    public static final String YES = "YES";
    
    public BaseTutorialActivity(T modelAndView, Class<? extends Scene<?>> mainActivityClass) {
        super(modelAndView);
        this.mainActivityClass = mainActivityClass;
        this.handlers = new ArrayList<HandlerRegistration>();
        this.storage = GameContext.storage();
        this.slotEngine = GameContext.get(CommonConsts.Key.ENGINE);
        this.gameState = GameContext.get(CommonConsts.Key.GAME_STATE);
        this.messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);        
        this.regulation = GameContext.get(CommonConsts.Key.REGULATIONS);
        UserContext userContext = GameContext.get("userContext");
        this.moneyFormatter = userContext.getMoneyFormatter();
        this.config = GameContext.get(CommonConsts.Key.CONFIGURATION);
        // When regulation forbids autoplay until a feature, the limited wheel is used instead of
        // the full one.
        if (regulation.isForbidUntilFeature()) {
            wheelSelector = view.autoplayWheelLimited();
        } else {
            wheelSelector = view.autoplayWheelFull();
        }        
        wheelSelector.setVisible(true);   
        
        // Called from the constructor, so an override runs before any subclass field initialisers.
        bottomPanelController = getBottomPanelController();
        
        // Clip the wheel slice so it ends at the bottom of its parent
        Slice srcSlice = wheelSelector.getSlice();
        // Height from the wheel's y to the parent's bottom, plus originY, e.g. parent height 720,
        // y 600 and originY 20 give 140.
        int newWheelSelectorHeight = wheelSelector.getParent().height() - wheelSelector.y() + wheelSelector.originY();
        Slice newWheelSliceData = new Slice.Builder(srcSlice.getUrl()).offset(srcSlice.getX(), srcSlice.getY())
                .size(srcSlice.width(), newWheelSelectorHeight).build();
        // Widget and slice both take the new height; the slice keeps its source URL, offset and
        // width.
        wheelSelector.setSize(wheelSelector.width(), newWheelSelectorHeight);
        wheelSelector.setSlice(newWheelSliceData);
    }

    @Override
    public void init() {
        super.init();
        initHandlers();
        GameContext.loadingScreen().hide();
        initTutorialValues();
        view.tutorialPanelMask().setVisible(true);
        // Deferred with invokeLater so the open request goes out after init has registered the
        // handlers and shown the mask, ready for the platform's follow-up page and button
        // requests.
        PlayN.invokeLater(new Runnable() {
            
            @Override
            public void run() {
                Logger.debug("[BaseTutorialActivity] Send OpenTutorialRequest...");
                String response = messenger.sendOpenTutorialRequest();
                // String.concat throws on a null argument, so a null response is logged as the
                // text "null".
                if (response == null) {
                    response = "null";
                }
                Logger.debug("[BaseTutorialActivity] OpenTutorialRequest: ".concat(response));
            }
        });
    }
    
    /**
     * Builds the two named offsets sent to the platform for page layout. The content group uses
     * the content panel x and the root y plus content y. The default group is centred horizontally
     * and bottom-aligned in the root panel. Example: root width 1280 and tutorial width 800 give x
     * 240; root y 0, height 720 and tutorial height 200 give y 520. Offsets are recomputed on
     * every call, so they follow the current layout.
     */
    private Map<String, Point> getOffsetsMap() {
        Map<String, Point> offsetMap = new HashMap<String, Point>();
        int contentPanelX = view.contentPanel().x();
        int contentPanelY = view.rootPanel().y() + view.contentPanel().y();
        offsetMap.put(GameConfiguration.Key.TUTORIAL_MAIN_SCENE_CONTENT_GROUP, new Point(contentPanelX, contentPanelY));              
        int defaultPageX = (view.rootPanel().width() - CommonUtils.getConfigInt(GameConfiguration.Key.TUTORIAL_WIDTH)) / 2;
        int defaultPageY = view.rootPanel().y() + view.rootPanel().height() - 
                CommonUtils.getConfigInt(GameConfiguration.Key.TUTORIAL_HEIGHT);
        offsetMap.put(GameConfiguration.Key.TUTORIAL_DEFAULT_GROUP, new Point(defaultPageX, defaultPageY));
        return offsetMap;
    }
    
    /**
     * Registers two layout managers, a page-refresh resize handler and four platform or reset
     * handlers, all kept in handlers for later removal.
     */
    protected void initHandlers() {
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, 
                new BaseViewLayout(view)));
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, 
                new BottomPanelLayout(view)));
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new ILayoutManager() {

            @Override
            public void resizeScreen(int newWidth, int newHeight) {
                Logger.debug("[BaseTutorialActivity] ResizeScreenlPage caught");
                if (currentPage != null) {
                    // On the main page the left side buttons are moved to the right side buttons'
                    // height, converting that absolute y into the left buttons' parent
                    // coordinates, e.g. absolute 500 with parent at 100 gives local y 400.
                    if(currentPage == TUTORIAL_PAGE.main && view.rightSideButtons() != null) {
                        IPoint rightSideButtonsAbsolutePosition = view.rightSideButtons().getAbsolutePosition();
                        IPoint parentAbsolutePosition = view.leftSideButtons().getParent().getAbsolutePosition();
                        view.leftSideButtons().setPosition(view.leftSideButtons().x(), 
                                                    rightSideButtonsAbsolutePosition.y() - parentAbsolutePosition.y());
                    }
                    // The page name is sent lowercased, with offsets recomputed after the resize.
                    messenger.sendUpdateTutorialPageRequest(currentPage.name().toLowerCase(), getOffsetsMap()); 
                }    
            }
         }));

        handlers.add(GameContext.eventBus().addHandler(ShowTutorialPageEvent.ShowTutorialPageHandler.class,
                new ShowTutorialPageEvent.ShowTutorialPageHandler() {
            
            @Override
            public void handle(String pageId, IMessageCallback<String> cb) {
                Logger.debug("[BaseTutorialActivity] ShowTutorialPage caught");
                // The response carries offsets computed now; the page switch that follows hides
                // the previous page and returns its widgets.
                String response = RemotePlatformMessenger.generateShowTutorialPageResponse(pageId, getOffsetsMap());
                Logger.debug("[BaseTutorialActivity] ShowTutorialPageResponse: ".concat(response));
                cb.done(response);
                switchTutorialPage(pageId);
            }
        }));

        handlers.add(GameContext.eventBus().addHandler(CloseTutorialEvent.CloseTutorialHandler.class,
                new CloseTutorialEvent.CloseTutorialHandler() {

            @Override
            public void handle(IMessageCallback<String> cb) {
                Logger.debug("[BaseTutorialActivity] CloseTutorialEvent caught");
                String response = RemotePlatformMessenger.generateCloseTutorialResponse();
                Logger.debug("[BaseTutorialActivity] CloseTutorialResponse: ".concat(response));
                cb.done(response);
                // finish() removes this handler with the others.
                finish();
            }
        }));

        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
        
        handlers.add(GameContext.eventBus().addHandler(ShowTutorialButtonEvent.ShowTutorialButtonHandler.class,
                new ShowTutorialButtonEvent.ShowTutorialButtonHandler() {
                    
                    @Override
                    public void handle(String titleId, IMessageCallback<String> cb) {
                        Logger.debug("[DEBUG] title id from request: ".concat(titleId));
                        // Titles are matched exactly and case-sensitively; a title not listed
                        // moves nothing.
                        if (titleId.equals("LINES")) {
                            if (!config.isFixedLines()) {
                                // With fixed lines there is no line selector to highlight, so
                                // LINES moves nothing.
                                changeParent(view.leftSideButtons(), view.tutorialPanelMask());
                                changeParent(view.numberOfLinesPanel(), view.tutorialPanelMask());
                            }
                            
                        } else if (titleId.equals("LINE BET")) {
                            changeParent(view.betPerLinesPanel(), view.tutorialPanelMask());
                            
                        } else if (titleId.equals("BET MAX")) {
                            if (config.isBetMaxSupported()) {
                                changeParent(view.betMaxButton(), view.tutorialPanelMask());
                            }
                        } else if (titleId.equals("AUTOPLAY")) {
                            if (!regulation.isForbidAutoplayMode()) {
                                changeParent(view.autoplayButton(), view.tutorialPanelMask());
                            } else {
                                // With autoplay forbidden the button is hidden instead of
                                // highlighted.
                                view.autoplayButton().setVisible(false);
                            }
                            
                        } else if (titleId.equals("SPIN")) {
                            changeParent(view.spinButton(), view.tutorialPanelMask());
                        } else if (titleId.equals("AUTOPLAY WHEEL")) {
                            if (!regulation.isForbidAutoplayMode()) {
                                // Expands the autoplay panel and shows the start button in place
                                // of spin; hidePage for the autoplay page reverses each of these
                                // steps.
                                changeParent(view.autoplayPanel(), view.tutorialPanelMask());
                                bottomPanelController.expandAutoplayPanel();
                                changeParent(view.startButton(), view.tutorialPanelMask());
                                view.startButton().setVisible(true);
                                view.spinButton().setVisible(false);
                            }
                        }
                        // Answered once the control is highlighted, unknown titles too.
                        cb.done(RemotePlatformMessenger.generateShowTutorialButtonResponse(titleId));
                    }
                }));
    }
    
    /**
     * Bets are formatted with the user's money formatter; the line count is shown as a plain
     * integer.
     */
    protected void initTutorialValues() {
        view.lineBet().setValue(moneyFormatter
                .formatAmount(CommonUtils.getConfigInt(Configuration.TUTORIAL_LINE_BET)));
        view.totalBet().setValue(moneyFormatter
                .formatAmount(CommonUtils.getConfigInt(Configuration.TUTORIAL_TOTAL_BET)));
        view.numberOfLines().setValue(String.valueOf(
                CommonUtils.getConfigInt(Configuration.TUTORIAL_LINES)));
        
        // Every side button is switched on for the demo.
        for (SideButtonWidget sideButton : view.sideButtons()) {
            sideButton.setOn(true);
        }
        
        // Jackpot labels are filled only when the configuration supports them.
        if (config.isMarvelJackpotSupported()) {
            view.powerLabel().setValue(moneyFormatter
                    .formatAmount(CommonUtils.getConfigInt(Configuration.POWER_JACKPOT_KEY)));
            view.powerSuperLabel().setValue(moneyFormatter
                    .formatAmount(CommonUtils.getConfigInt(Configuration.POWER_SUPER_JACKPOT_KEY)));
            view.powerExtraLabel().setValue(moneyFormatter
                    .formatAmount(CommonUtils.getConfigInt(Configuration.POWER_EXTRA_JACKPOT_KEY)));
            view.powerUltimateLabel().setValue(moneyFormatter
                    .formatAmount(CommonUtils.getConfigInt(Configuration.POWER_ULTIMATE_JACKPOT_KEY)));
        }
    }    

    
    protected void switchTutorialPage(String pageId) {        
        // Enum.valueOf needs the exact constant name, such as "main"; any other id makes it throw
        // IllegalArgumentException.
        TUTORIAL_PAGE newTutorialPage = TUTORIAL_PAGE.valueOf(pageId);
        if (newTutorialPage == null) {
            throw new IllegalArgumentException("[BaseTutorialActivity] Show tutorial page - cannot deremine tutorial page by Id: ".concat(pageId));
        }
        
        // A repeated request for the current page hides nothing, so already-highlighted widgets
        // stay under the mask.
        if (newTutorialPage != currentPage) {
            if (currentPage != null) {
                hidePage(currentPage);
            }
            currentPage = newTutorialPage;
        }
    }
    
    /**
     * Undoes the button highlights for a page. The main page covers the LINES, LINE BET, BET MAX,
     * AUTOPLAY and SPIN controls, and the autoplay page covers the wheel. The conditions mirror
     * those in the button handler, so only widgets that could have been moved are moved back. Left
     * side buttons return to the content panel and the rest to the bottom panel. Other pages
     * change nothing.
     */
    protected void hidePage(TUTORIAL_PAGE tutorialPageToHide) {
        switch (tutorialPageToHide) {
        case main:
            if (!config.isFixedLines()) {
                changeParent(view.leftSideButtons(), view.contentPanel());
                changeParent(view.numberOfLinesPanel(), view.bottomPanelContent());
            }
            changeParent(view.betPerLinesPanel(), view.bottomPanelContent());
            if (config.isBetMaxSupported()) {
                changeParent(view.betMaxButton(), view.bottomPanelContent());
            }
            if (!regulation.isForbidAutoplayMode()) {
                changeParent(view.autoplayButton(), view.bottomPanelContent());
            } else {
                view.autoplayButton().setVisible(false);
            }
            changeParent(view.spinButton(), view.bottomPanelContent());
            break;
        case autoplay:
            if (!regulation.isForbidAutoplayMode()) {
                changeParent(view.autoplayPanel(), view.bottomPanelContent());
                bottomPanelController.collapseAutoplayPanel();
                changeParent(view.startButton(), view.bottomPanelContent());
                view.startButton().setVisible(false);
                view.spinButton().setVisible(true);
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Moves a widget to a new parent without shifting it on screen: the new local position is the
     * widget's absolute position minus the parent's. Both are read before addChild, because
     * afterwards the widget's absolute position would use the new parent with old local
     * coordinates. Example: a widget at absolute (300, 650) moved into a bottom panel at absolute
     * (0, 600) gets local (300, 50).
     */
    protected void changeParent(IWidget widget, IPanel newParent) {
        IPoint widgetAbsolutePos = widget.getAbsolutePosition();
        IPoint newParentAbsolutePos = newParent.getAbsolutePosition();
        int newPositionX = widgetAbsolutePos.x() - newParentAbsolutePos.x();
        int newPositionY = widgetAbsolutePos.y() - newParentAbsolutePos.y();
        newParent.addChild(widget);
        widget.setPosition(newPositionX, newPositionY);
    }
    
    protected void finish() {
        // Widgets are restored to their normal parents, and the view is kept for the next showing.
        if (currentPage != null) {
            hidePage(currentPage);
        }
        currentPage = null;
        view.tutorialPanelMask().setVisible(false);
        // The loading screen is shown while the main activity is activated, and the event is fired
        // with false.
        GameContext.loadingScreen().show();
        messenger.sendSetUiElementsStateRequest(true, true);
        GameContext.eventBus().fireEvent(new ActivateGameScreenEvent(mainActivityClass, false));
        // Its handlers go; the next init registers them again.
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        // The read flag is written only after the switch to the main activity.
        storage.setItem(config.getGameCode() + READ, YES);
    }

    /**
     * Unlike finish, reset destroys the view and neither restores widgets nor writes the read
     * flag.
     */
    @Override
    public void reset() {
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        WidgetUtils.destroyView(view);
    }
    
    /**
     * Builds the controller from the view, the engine's current bet and the game state; subclasses
     * can override it to supply another controller.
     */
    protected IBottomPanelController getBottomPanelController() {
        return new BottomPanelController(view, slotEngine.getBet(), gameState);
    }
    
}
