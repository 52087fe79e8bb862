/*
 * Specializes the shared game core for slot games. The constructor registers the slot widget
 * parsers and builders and publishes a game state to GameContext. jmmLoaded then publishes a line
 * generator, a sound resolver and an anticipation built from the loaded configuration. startGame
 * creates the engine and round processors on the first start and only resets the engine on later
 * starts. The server type (CASINO or GTS) picks the offline configurator, the login helper and the
 * round processor. checkLimits narrows the user context's bet limits to what the coin and line
 * settings allow, and it runs at each game start and on each reconnect.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.CoreEssentials;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.game.PaytableHandler;
import com.bralevo.game.widget.common.BuilderContainer;
import com.bralevo.game.widget.slot.SlotWidgetFactory;
import com.bralevo.ngm.core.jmm.impl.ParserContainer;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.BaseGameCore;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.event.ReconnectEvent;
import com.bralevo.ngm.game.common.core.net.GtsLoginHelper;
import com.bralevo.ngm.game.common.core.net.ILoginHelper;
import com.bralevo.ngm.game.common.core.net.IOfflineConfigurator;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowTutorialEvent;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.slot.activity.PaytableActivity;
import com.bralevo.ngm.game.common.slot.activity.TutorialActivity;
import com.bralevo.ngm.game.common.slot.autotest.GetReelsMatrix;
import com.bralevo.ngm.game.common.slot.autotest.SetAutoplayIndex;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.SlotEngineProducer;
import com.bralevo.ngm.game.common.slot.net.SlotCasinoLoginHelper;
import com.bralevo.ngm.game.common.slot.net.SlotCasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.slot.net.SlotGtsOfflineConfigurator;
import com.bralevo.ngm.game.common.slot.state.GameState;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.ui.customwidget.builder.AutoplayBuilder;
import com.bralevo.ngm.game.common.slot.ui.customwidget.builder.SideButtonWidgetBuilder;
import com.bralevo.ngm.game.common.slot.ui.customwidget.builder.TVReelBuilder;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.Autoplay;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.SideButton;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.TVReel;
import com.bralevo.ngm.game.common.slot.ui.customwidget.parser.AutoplayParser;
import com.bralevo.ngm.game.common.slot.ui.customwidget.parser.SideButtonParser;
import com.bralevo.ngm.game.common.slot.ui.customwidget.parser.TVReelParser;
import com.bralevo.ngm.game.common.slot.utils.FiveReelsAnticipation;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.game.common.slot.utils.ISoundResolver;
import com.bralevo.ngm.game.common.slot.utils.LineGenerator;
import com.bralevo.ngm.game.common.slot.utils.SlotConfigurationParser;
import com.bralevo.ngm.game.common.slot.utils.SoundResolver;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.List;
import java.util.Map;

public abstract class SlotGameCore<T extends ResponseMessage> extends BaseGameCore<T> {

    private Log log = Logger.getLogger(SlotGameCore.class);

    /**
     * Null until the first startGame creates it; later starts reuse the same engine and only reset
     * it.
     */
    protected SlotEngine slotEngine;
    /**
     * Shared with the engine and the round processor created in startGame, and cleared on every
     * game mode switch.
     */
    protected IBaseGameState gameState;

    public SlotGameCore(CoreEssentials coreEssentials,
                        Map<String, List<String>> moduleParams,
                        IMessenger<String> platformMessenger,
                        IRemoteMessenger<String> serverMessenger) {

        super(coreEssentials, moduleParams, platformMessenger, serverMessenger);

        // Both calls run inside the constructor, so subclass overrides of registerCustomWidgets
        // and getGameState execute before the subclass's own field initializers have run.
        registerCustomWidgets();

        gameState = getGameState();
        // Published so that other components can fetch this one state object from GameContext
        // under GAME_STATE.
        GameContext.set(CommonConsts.Key.GAME_STATE, gameState);

    }

    @Override
    protected void jmmLoaded(Jmm jmm) {
        super.jmmLoaded(jmm);

        // The cast requires config to be a SlotGameConfiguration. The three helpers are built
        // after super.jmmLoaded and stored in GameContext for later lookup by key.
        LineGenerator lineGenerator = new LineGenerator(jmm, (SlotGameConfiguration) config);
        ISoundResolver soundResolver = getSoundResolver(jmm.getConfiguration());
        IAnticipation anticipation = getAnticipation(jmm.getConfiguration());

        GameContext.set(CommonConsts.Key.LINE_GENERATOR, lineGenerator);
        GameContext.set(CommonConsts.Key.SOUND_RESOLVER, soundResolver);
        GameContext.set(CommonConsts.Key.ANTICIPATION, anticipation);

    }

    @Override
    protected void initCommunication() {
        super.initCommunication();

        // After a reconnect the bet limits are recomputed from the user context, the same step
        // startGame takes.
        GameContext.eventBus().addHandler(ReconnectEvent.Handler.class, new ReconnectEvent.Handler() {
            @Override
            public void handle() {
                checkLimits();
            }
        });

      // Switches the stage to the tutorial scene whenever a ShowTutorialEvent is raised on the
      // bus.
      GameContext.eventBus().addHandler(ShowTutorialEvent.ShowTutorialHandler.class, new ShowTutorialEvent.ShowTutorialHandler() {
            @Override
            public void handle() {
                log.debug("ShowTutorialEvent caught, switch to TutorialActivity");
                stage.activate(TutorialActivity.class);

            }
        });

        // The platform's paytable button opens the paytable scene, which goes back on its close.
        GameContext.eventBus().addHandler(PaytableHandler.class, new PaytableHandler() {
            @Override
            public void showPayTable() {
                stage.activate(PaytableActivity.class);
            }
        });
    }

    @Override
    protected IOfflineConfigurator getOfflineConfigurator() {
        // The CASINO configurator is bound to the slot configuration, while the GTS one takes no
        // arguments; any other server type yields null.
        if (config.getServerType() == GameConfiguration.ServerType.CASINO) {
            return new SlotCasinoOfflineConfigurator((SlotGameConfiguration) config);
        } else if (config.getServerType() == GameConfiguration.ServerType.GTS) {
            return new SlotGtsOfflineConfigurator();
        }
        return null;
    }

    @Override
    protected ILoginHelper<T> getLoginHelper() {

        // The CASINO helper receives the class returned by getBrokenDataClass. A GTS server gets
        // the shared GtsLoginHelper, and any other server type yields null.
        if (config.getServerType() == GameConfiguration.ServerType.CASINO)                  {
            return new SlotCasinoLoginHelper<T>(getBrokenDataClass());
        } else if (config.getServerType() == GameConfiguration.ServerType.GTS) {
            return new GtsLoginHelper<T>();
        }

        return null;
    }

    @Override
    protected ConfigurationParser getConfigurationParser(JsonObject jmmConfig) {
        return new SlotConfigurationParser(jmmConfig);
    }

    protected ISoundResolver getSoundResolver(JsonObject gameConfig) {
        return new SoundResolver(gameConfig);
    }

    /**
     * Subclasses override this to supply another IAnticipation; the default combines the slot
     * configuration with the JMM configuration object.
     */
    protected IAnticipation getAnticipation(JsonObject gameConfig) {
        // default anticipation
        return new FiveReelsAnticipation((SlotGameConfiguration) config, gameConfig);
    }

    @Override
    protected void startGame(T brokenData) {

        // Limits are fixed before the engine is created and before the base start runs.
        checkLimits();

        // Only the first start creates the engine and publishes it together with both round
        // processors. On later starts the same round processors stay registered and the engine is
        // only reset.
        if (slotEngine == null) {
            slotEngine = getSlotEngine(gameState);
            GameContext.set(CommonConsts.Key.ENGINE, slotEngine);

            GameContext.set(CommonConsts.Key.ROUND_WIN_PROCESSOR, getRoundWinProcessor());
            GameContext.set(CommonConsts.Key.ROUND_PROCESSOR, getRoundProcessor(slotEngine, gameState));

        } else {
            slotEngine.reset();
        }
        super.startGame(brokenData);
    }


    /**
     * Min bet is coinsPerLine × the smallest coin size (or the fixed coin size), times
     * selectedLines when lines are fixed. It only ever raises the stored min. Max bet is
     * maxCoinsPerLine × the largest coin size (or the fixed size) × the selected lines or every
     * payline, capped by a nonzero stored max. Example: coin sizes [1,5,10], 1 and 5 coins per
     * line, 20 fixed lines, stored min 10 and max 500 give min 20 and max 500.
     */
    protected void checkLimits() {

        SlotGameConfiguration config = (SlotGameConfiguration) this.config;
        List<Integer> coinSizes = userContext.getGameData().getLimits().getCoinSizes();

        int minBet = config.getCoinsPerLine();
        if (config.isCoinSizeSupported()) {
            // Index 0 is taken as the smallest coin size and the last index as the largest, so the
            // list is read as ascending; an empty list throws here.
            minBet = minBet * coinSizes.get(0);
        } else {
            minBet = minBet * config.getCoinSize();
        }
        if (config.isFixedLines()) {
            minBet *= config.getSelectedLines();
        }
        userContext.getGameData().getLimits().setMinBet(Math.max(userContext.getGameData().getLimits().getMinBet(), minBet));

        int maxBet = config.getMaxCoinsPerLine();
        if (config.isCoinSizeSupported()) {
            maxBet = maxBet * coinSizes.get(coinSizes.size() - 1);
        } else {
            maxBet = maxBet * config.getCoinSize();
        }
        if (config.isFixedLines()) {
            maxBet *= config.getSelectedLines();
        } else {
            // Without fixed lines the max assumes that every payline is played.
            maxBet *= config.getPaylines().size();
        }
        // A stored max of 0 means no cap, so in that case the computed max is used as it is.
        if (userContext.getGameData().getLimits().getMaxBet() != 0) {
            maxBet = Math.min((int) userContext.getGameData().getLimits().getMaxBet(), maxBet);
        }

        userContext.getGameData().getLimits().setMaxBet(maxBet);

    }

    protected IBaseGameState getGameState() {
        return new GameState();
    }

    protected SlotEngine getSlotEngine(IBaseGameState gameState) {
        SlotEngineProducer producer = new SlotEngineProducer(userContext, gameState);
        return producer.createSlotEngine((SlotGameConfiguration) config);
    }

    protected RoundWinProcessor getRoundWinProcessor() {
        return new RoundWinProcessor();
    }

    /**
     * CASINO picks FSBRoundProcessor when free spins bonus is supported and CasinoRoundProcessor
     * otherwise, both with serverTimeout. GTS gets GtsRoundProcessor without a timeout, and other
     * types get null. startGame calls this only once.
     */
    protected IRoundProcessor getRoundProcessor(final SlotEngine slotEngine, final IBaseGameState gameState) {

        if (config.getServerType() == GameConfiguration.ServerType.CASINO) {
            return ((SlotGameConfiguration) config).isFreeSpinsBonusSupported()
                    ? new FSBRoundProcessor(slotEngine, gameState, GameContext.eventBus(), networkManager, serverTimeout)
                    : new CasinoRoundProcessor(slotEngine, gameState, GameContext.eventBus(), networkManager, serverTimeout);
        } else if (config.getServerType() == GameConfiguration.ServerType.GTS) {
            return new GtsRoundProcessor(slotEngine, gameState, GameContext.eventBus(), networkManager);
        }
        return null;
    }

    /**
     * SlotWidgetFactory is initialized first. Each custom widget then needs both a parser in
     * ParserContainer and a builder keyed by its model class in BuilderContainer.
     */
    protected void registerCustomWidgets() {
        SlotWidgetFactory.init();

        ParserContainer.getInstance().registrateParser(new SideButtonParser());
        BuilderContainer.getInstance().registreBuilder(SideButton.class,
                new SideButtonWidgetBuilder());

        ParserContainer.getInstance().registrateParser(new AutoplayParser());
        BuilderContainer.getInstance().registreBuilder(Autoplay.class,
                new AutoplayBuilder());

        ParserContainer.getInstance().registrateParser(new TVReelParser());
        BuilderContainer.getInstance().registreBuilder(TVReel.class,
                new TVReelBuilder());
    }


    @Override
    protected void registerTestRequestHandlers() {
        super.registerTestRequestHandlers();

        // Autotest requests are dispatched by these names to the handler classes.
        AutotestApi.registerRequestHandler("setAutoplayIndex", SetAutoplayIndex.class);
        AutotestApi.registerRequestHandler("getReelsMatrix", GetReelsMatrix.class);
    }

    @Override
    public void switchGameMode(UserContext.GameMode mode) {
        // The state is cleared before the base switch, so the new mode does not start with the
        // previous mode's state.
        gameState.reset();
        super.switchGameMode(mode);
    }
}
