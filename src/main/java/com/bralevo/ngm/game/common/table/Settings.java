/*
 * Keeps per-game player preferences (turbo mode, dealer voice and table color) in storage, mirrors
 * them into a settings panel, and applies them to audio and table graphics. The constructor takes
 * its collaborators from GameContext, registers UI and event-bus handlers, then reads the stored
 * values; subclasses supply changeTableColor. Switch and button handlers write each change through
 * setSetting, whose key is the game code plus a StorageKey suffix. The static loaders read the
 * same key to fetch color images behind a loading screen before running a callback. A game reset
 * drops every registration at once.
 */
package com.bralevo.ngm.game.common.table;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.widgets.ISwitchEventHandler;
import com.bralevo.game.events.widgets.SwitchEvent;
import com.bralevo.game.view.resources.ResourceLoader;
import com.bralevo.game.widget.UiUtil;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.table.ui.view.ISettingsView;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.storage.Storage;

import java.util.ArrayList;
import java.util.List;

import pythagoras.i.IPoint;

public abstract class Settings implements ISettings, GameResetEvent.Handler, CloseSceneEvent.CloseSceneHandler {

    public static final String COLOR_BUTTON_PREFIX = "table_color_";

    public static final String DEFAULT_TABLE_COLOR = "green";

    public static final String DEALER_VOICE_CATEGORY = "dealer_voice";

    /**
     * Suffixes appended to the game code to form storage keys, so for game code X the turbo key is
     * X_turbo.
     */
    public interface StorageKey {
        String DEALER_VOICE = "_dealer_voice";
        String TURBO        = "_turbo";
        String TABLE_COLOR  = "_table_color";
    }

    protected boolean turboMode;
    /**
     * These are the defaults used when nothing is stored: voice on, and turbo off through Java's
     * boolean default.
     */
    protected boolean dealerVoiceEnabled = true;

    protected ISettingsView view;

    protected Storage storage;
    protected UserContext userContext;
    protected RemotePlatformMessenger messenger;
    protected List<HandlerRegistration> handlers;


    public Settings(ISettingsView view) {
        this.view = view;

        this.storage = GameContext.storage();
        this.userContext = GameContext.get("userContext");
        this.messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        this.handlers = new ArrayList<>();

        // Handlers are registered before stored values are applied. Because initSettings runs
        // inside this constructor, a subclass's own fields are not yet initialised when
        // changeTableColor is first called from it.
        configureView();
        initSettings();
    }

    public boolean isTurbo() {
        return turboMode;
    }

    /**
     * Turbo is offered only when the view has a turbo switch and the regulation object reports
     * turbo enabled. configureView and initSettings both use this test, so an unsupported game
     * keeps turboMode false.
     */
    private boolean isTurboModeSupported() {
        return view.settingsTurbo() != null
                && GameContext.<Regulation>get(CommonConsts.Key.REGULATIONS).isTurboModeEnabled();
    }

    private void removeTurboModeSettings() {
        if (view.settingsTurboParagraph() != null) {
            UiUtil.setGroupVisibility(view.settingsTurboParagraph(), false);
        }
    }

    public boolean isDealerVoiceEnabled() {
        return dealerVoiceEnabled;
    }

    protected void configureView() {
        view.settings().setPropagative(false);

        ClickHandler closeHandler = new ClickHandler() {
            @Override public void onClick() {
                hide();
            }
        };
        handlers.add(view.settingsClose().addClickHandler(closeHandler));

        if (isTurboModeSupported()) {
            handlers.add(
                view.settingsTurbo().addSwitchHandler(new ISwitchEventHandler<Boolean>() {
                    @Override public void onSwitch(SwitchEvent<Boolean> event) {
                        // The value is stored as the Boolean's string form, "true" or "false",
                        // which Boolean.valueOf reads back in initSettings.
                        setSetting(StorageKey.TURBO, event.getTo().toString());
                        turboMode = event.getTo();
                    }
                })
            );
        }
        else {
            removeTurboModeSettings();
        }

        if (view.settingsDealerVoice() != null) {
            handlers.add(
                view.settingsDealerVoice().addSwitchHandler(new ISwitchEventHandler<Boolean>() {
                    @Override public void onSwitch(SwitchEvent<Boolean> event) {
                        setSetting(StorageKey.DEALER_VOICE, event.getTo().toString());
                        dealerVoiceEnabled = event.getTo();
                        // Muting is the inverse of the flag: voice enabled means the category is
                        // unmuted.
                        GameContext.audio().muteCategory(DEALER_VOICE_CATEGORY, !dealerVoiceEnabled);
                    }
                })
            );
        }

        List<ButtonWidget> tcButtons = view.settingsTableColors();
        if (tcButtons != null && !tcButtons.isEmpty()) {
            for (final ButtonWidget button : tcButtons) {
                // The color is derived once per button from its id, so an id of table_color_red
                // gives red.
                final String color = getColor(button);
                handlers.add(
                        button.addClickHandler(new ClickHandler() {
                            @Override
                            public void onClick() {
                                selectTableColor(button);
                                // The color is persisted and the marker moved at once, but
                                // changeTableColor runs only after its images finish loading.
                                setSetting(Settings.StorageKey.TABLE_COLOR, color);
                                Settings.loadResources(color, new Runnable() {
                                    @Override
                                    public void run() {
                                        changeTableColor(color);
                                    }
                                });
                            }
                        })
                );
            }
        }

        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
        handlers.add(GameContext.eventBus().addHandler(CloseSceneEvent.CloseSceneHandler.class, this));
    }

    protected void initSettings() {
        if (view.settingsDealerVoice() != null) {
            // A stored string replaces the default only when one is present; any value other than
            // "true" (ignoring case) reads as false.
            String dealerVoice = getSetting(StorageKey.DEALER_VOICE);
            if (dealerVoice != null) {
                dealerVoiceEnabled = Boolean.valueOf(dealerVoice);
            }
            view.settingsDealerVoice().setChecked(dealerVoiceEnabled);
            GameContext.audio().muteCategory(DEALER_VOICE_CATEGORY, !dealerVoiceEnabled);
        }

        if (isTurboModeSupported()) {
            String turbo = getSetting(StorageKey.TURBO);
            if (turbo != null) {
                turboMode = Boolean.valueOf(turbo);
            }
            view.settingsTurbo().setChecked(turboMode);
        }

        // With no stored color, getButton returns null, so no color is applied here;
        // loadTableElements instead falls back to green for its images.
        String tableColor = getSetting(StorageKey.TABLE_COLOR);
        ButtonWidget colorButton = getButton(tableColor);
        if (colorButton != null) {
            selectTableColor(colorButton);
            changeTableColor(tableColor);
        }
    }

    /**
     * Returns the first color button whose id ends with the color. A null color, no buttons or no
     * match all give null, and because matching is by suffix, the first button whose id ends in
     * that name wins.
     */
    protected ButtonWidget getButton(String color) {
        if (color == null) return null;
        List<ButtonWidget> tcButtons = view.settingsTableColors();
        if (tcButtons != null && !tcButtons.isEmpty()) {
            for (ButtonWidget button : tcButtons) {
                if (button.getId().endsWith(color)) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Strips the fixed prefix by its length without checking it, so table_color_blue yields blue.
     */
    protected String getColor(ButtonWidget button) {
        return button.getId().substring(COLOR_BUTTON_PREFIX.length());
    }

    /**
     * initSettings calls this directly with the stored color, while a click calls it only after
     * loadResources completes.
     */
    protected abstract void changeTableColor(String color);

    protected void selectTableColor(ButtonWidget colorButton) {
        IPoint position = colorButton.position();
        view.settingsSelectedColor().setPosition(position.x(), position.y());
    }

    @Override
    public void show() {
        messenger.sendSetUiElementsStateRequest(true, false);
        view.settings().setVisible(true);
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Settings.id());
    }

    @Override
    public void hide() {
        view.settings().setVisible(false);
        messenger.sendSetUiElementsStateRequest(true, true);
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
    }

    @Override
    public void reset() {
        // Removing every registration detaches the panel and event handlers, but the stored
        // settings and fields keep their values.
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();
    }

    protected void setSetting(String key, String value) {
        // Keys are scoped to the current game's code, so each game keeps its own preferences.
        storage.setItem(userContext.getGameData().getGameCode() + key, value);
    }

    protected String getSetting(String key) {
        return storage.getItem(userContext.getGameData().getGameCode() + key);
    }


    @Override
    public void handle(CloseSceneEvent event) {
        // The panel is hidden only if it is showing, so a hidden panel sends no platform requests.
        if (view.settings().isVisible()) {
            hide();
        }
    }


    /**
     * Static, so it runs without a Settings instance. It reads the same key that setSetting writes
     * and falls back to green when nothing is stored.
     */
    public static void loadTableElements(final Runnable callback) {
        String color = GameContext.storage().getItem(
                GameContext.<UserContext>get("userContext").getGameData().getGameCode() +
                        StorageKey.TABLE_COLOR);
        if (color == null) {
            color = DEFAULT_TABLE_COLOR;
        }
        loadResources(color, callback);
    }

    public static void loadResources(String color, final Runnable callback) {
        GameContext.loadingScreen().show();
        // The callback runs only on a progress event reporting exactly 100 percent, and the
        // loading screen stays up until then.
        ResourceLoader.HIDDEN_IMAGES.load(GameContext.<Jmm>get("jmm"), color, new LoadingResourceEventHandler() {
            @Override
            public void resourceLoaded(LoadingResourceEvent event) {
                if (event.getPercent() == 100) {
                    GameContext.loadingScreen().hide();
                    callback.run();
                }
            }
        });
    }

}
