/*
 * Runs one jackpot pick round. After an optional start countdown, the player taps hidden power
 * buttons until three of one power level are revealed, and the swap in selectSymbol steers that
 * third match to the level MarvelData marks as winning. init reads the data and either starts the
 * round through the intro animation and a per-second countdown, or, when the game stage is hidden,
 * shows the win panel at once. Every pick goes through selectSymbol, which updates the shared
 * symbolsData list and winInfo counts; when time runs out, selectForUser picks for the player.
 * Clicking the win panel restores the widgets through resetUI and returns to the main scene, while
 * reset drops handlers and timers on a game reset.
 */
package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.ActivateGameScreenEvent;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.UiUtil;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.IButton;
import com.bralevo.game.widget.controls.IImage;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.ngm.core.jmm.model.resource.TextResource;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.slot.event.JackpotEndEvent;
import com.bralevo.ngm.game.common.slot.marvel.MarvelJackpotType;
import com.bralevo.ngm.game.common.slot.model.MarvelData;
import com.bralevo.ngm.game.common.slot.ui.layout.MarvelLayout;
import com.bralevo.ngm.game.common.slot.ui.view.MarvelView;
import com.bralevo.utils.collections.ArrayUtils;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import pythagoras.i.Point;

public class MarvelActivity extends Scene<MarvelView> implements GameResetEvent.Handler {

    /**
     * Keys into the "gameTexts" map; the chosen text carries a "(0)" placeholder that the start
     * countdown replaces with the seconds remaining.
     */
    private static final String WAIT_TIME_TEXT = "marvel_wait_time";
    private static final String START_TIME_TEXT = "marvel_start_time";
    /**
     * getMarvelButtonSound appends the match count to this prefix, e.g. "marvel_button_2" for the
     * second match of a level.
     */
    private static final String SYMBOL_SOUND_PREFIX = "marvel_button_";

    /**
     * Milliseconds for each fade step: the intro fade-out, each half of the shine pulse and the
     * reveal of unpicked symbols.
     */
    private static final int ANIMATION_TIME = 375;

    /**
     * Milliseconds the match-three intro stays fully shown before the buttons are enabled and the
     * countdown starts.
     */
    private static final int MATCH_3_SYM_TIME = 1500;

    /**
     * Seconds the player has to pick before selectForUser takes over; init restores it each round.
     */
    private static final int DEFAULT_TIME_LEFT = 30;

    private static final int WIN_COUNT = 3;

    /**
     * Milliseconds for each half of the continue button's pulse, shrinking and then growing back.
     */
    private static final int FLICK_ANIMATION_SPEED = 600;

    private static final Random random = new Random();

    /**
     * Scene reactivated through ActivateGameScreenEvent when the win panel is clicked.
     */
    private final Class<? extends Scene<?>> mainSceneClass;

    private WidgetFactory widgetFactory;
    private AudioManager audioManager;
    private Timer timer;
    private Timer.Handle timerHandle;
    private Timer.Handle countingTimerHandle;

    private UserContext userContext;

    private MarvelData data;

    private int timeLeft;

    /**
     * Working copy of the grid's power levels, one per power button by index; a cell set to -1 has
     * been picked or revealed and can't be chosen again.
     */
    private List<Integer> symbolsData;
    /**
     * Picks so far for each power level 1 to 4, filled with zeros by resetWinInfo before any pick
     * reads it.
     */
    private Map<Integer, Integer> winInfo = new HashMap<Integer, Integer>();

    private List<AnimationWidget> aimAnimations = new LinkedList<AnimationWidget>();
    /**
     * Looping animations prepared for each pick of the winning level, attached only when
     * showAllSymbols reveals the win.
     */
    private List<AnimationWidget> winAnimations = new LinkedList<AnimationWidget>();

    /**
     * Fade-in animators of the symbols revealed at the end, kept so resetUI can remove their
     * widgets.
     */
    private List<WidgetAnimator> winAnimators = new LinkedList<WidgetAnimator>();
    private WidgetAnimator shineAnimator;
    private WidgetAnimator winPanelAnimation;
    private WidgetAnimator flickButtonAnimation;

    /**
     * Every handler registered by the constructor and configureView; reset removes and clears
     * them, and init checks for an empty list.
     */
    private List<HandlerRegistration> hRegs = new ArrayList<HandlerRegistration>();

    public MarvelActivity(MarvelView view, Class<? extends Scene<?>> mainSceneClass) {
        super(view);

        this.mainSceneClass = mainSceneClass;

        timer = GameContext.timer();
        widgetFactory = GameContext.get("gameWidgetFactory");
        audioManager = GameContext.audio();
        userContext = GameContext.get("userContext");

        // Handlers are set up once here and stay for later rounds until a reset drops them.
        configureView();
        hRegs.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
    }

    @Override
    public void init() {
        data = GameContext.get(MarvelData.OBJECT_KEY);
        if (data == null) {
            view.marvelLoadingPanel().setVisible(false);
            // The constructor's handlers stay registered for a later round unless a reset
            // removed them.
            if (hRegs.isEmpty()) {
                configureView();
            }
            Logger.error("[MarvelActivity] Marvel data is null");
        } else {
            symbolsData = ArrayUtils.toList(data.getSymbolsData());
            // Cleared and then refilled with four zeroed levels, so counts from an earlier round
            // don't carry over.
            winInfo.clear();
            timeLeft = DEFAULT_TIME_LEFT;
            updateWinValues();
            updateTimeLeft();
            resetWinInfo();
            if (data.getStartDelay() > 0) {
                // The first tick runs at once and then every second. With a delay of 3, the ticks
                // at 0, 1 and 2 seconds show 3, 2 and 1, and the tick at 3 seconds starts the
                // round.
                timerHandle = timer.atThenEvery(0, 1000, new Runnable() {
                    @Override
                    public void run() {
                        if (data.getStartDelay() <= 0) {
                            timerHandle.cancel();
                            // A hidden game stage skips the picks and goes straight to the win
                            // panel.
                            if (data.isHideJackpotGameStage()) {
                                showWinImmediately();
                            } else {
                                startMarvelRound();
                            }
                        } else {
                            @SuppressWarnings("unchecked")
                            Map<String, TextResource> texts = (Map<String, TextResource>) GameContext.get("gameTexts");
                            // Hidden-stage rounds show the wait text, others the start text.
                            String startTimeStr = texts.get(data.isHideJackpotGameStage() ? WAIT_TIME_TEXT : START_TIME_TEXT).getValue();
                            startTimeStr = startTimeStr.replaceFirst("\\(0\\)", data.getStartDelay() + "");
                            data.setStartDelay(data.getStartDelay() - 1);
                            view.startTimeLabel().setValue(startTimeStr);
                        }
                    }
                });
            } else {
                if (data.isHideJackpotGameStage()) {
                    showWinImmediately();
                } else {
                    startMarvelRound();
                }
            }
        }
    }

    private void showWinImmediately() {
        Logger.info("[MarvelActivity] Regulation: Hide Jackpot Game Stage!");
        view.marvelLoadingPanel().setVisible(false);
        showWinPanel();
    }

    private void startMarvelRound() {
        view.marvelLoadingPanel().setVisible(false);
        // Buttons stay disabled until the intro animation in start3SymbolAnimation enables them.
        enablePowerButtons(false);
        start3SymbolAnimation();
        audioManager.playImmediately(CommonConsts.Sound.MarvelIntro.getKey());
    }

    /**
     * Ticks each second from the end of the intro; at zero it stops itself and hands the picks to
     * selectForUser, and each earlier tick plays the timer sound.
     */
    private void startCounting() {
        countingTimerHandle = timer.every(1000, new Runnable() {
            @Override
            public void run() {
                timeLeft--;
                updateTimeLeft();
                if (timeLeft <= 0) {
                    countingTimerHandle.cancel();
                    enablePowerButtons(false);
                    selectForUser();
                } else {
                    audioManager.playNonStack(CommonConsts.Sound.MarvelTimer.getKey());
                }
            }
        });
    }

    /**
     * Precondition: the cell is unpicked and holds a level 1 to 4, so winInfo has a count for it;
     * the click handler hides its button and getRandomSymbolIndex only returns unpicked cells.
     */
    private void selectSymbol(final int symbolIndex) {
        int selectedPower = symbolsData.get(symbolIndex);
        //A non-winning power may not be selected a third time, so it is swapped with a winning symbol.
        if (data.getWinningLevel() != selectedPower && winInfo.get(selectedPower) == 2) {
            // Example: with winning level 1 and level 3 already picked twice, tapping another 3
            // moves that 3 onto the first unpicked cell holding 1, so the tapped cell becomes 1
            // and the recursive call takes the winning branch.
            changeReelInfo(symbolIndex);
            selectSymbol(symbolIndex);
        } else {
            AnimationWidget aimAnimation = getPowerAimAnimation(selectedPower, false);
            // Placed at the tapped button's position so the animation covers the now hidden
            // button.
            aimAnimation.setPosition(view.powerButtons().get(symbolIndex).x(), view.powerButtons().get(symbolIndex).y());
            view.gameArea().addChild(aimAnimation);
            aimAnimation.setVisible(true);
            aimAnimation.start(false);
            aimAnimations.add(aimAnimation);
            //Winning powers get a looping win animation, shown once the round is won.
            if (data.getWinningLevel() == selectedPower) {
                AnimationWidget winAnimationLoop = getPowerAimAnimation(selectedPower, true);
                winAnimationLoop.setPosition(view.powerButtons().get(symbolIndex).x(), view.powerButtons().get(symbolIndex).y());
                winAnimations.add(winAnimationLoop);
            }
            // Marking the cell -1 keeps it out of later swaps, random picks and the final reveal.
            symbolsData.set(symbolIndex, -1);
            final int currentCounter = winInfo.get(selectedPower) + 1;
            winInfo.put(selectedPower, currentCounter);
            // The third match ends the round: the countdown is cancelled and the remaining cells
            // are revealed at once.
            if (currentCounter >= WIN_COUNT) {
                countingTimerHandle.cancel();
                enablePowerButtons(false);
                showAllSymbols();
            }
            // The win panel waits until the third match's sound stops.
            audioManager.playImmediately(getMarvelButtonSound(currentCounter), new FinishedHandler() {
                @Override
                public void onStop() {
                    if (currentCounter >= WIN_COUNT) {
                        showWinPanel();
                    }
                }
            });
        }
    }

    /**
     * Swaps the aimed cell with the first cell still holding the winning level, so the grid keeps
     * the same mix of levels. Example: cells [3, -1, 1, 1] with winning level 1 and aimIndex 0
     * become [1, -1, 3, 1].
     */
    private void changeReelInfo(int aimIndex) {
        int aimPower = symbolsData.get(aimIndex);
        for (int i = 0; i < symbolsData.size(); i++) {
            if (symbolsData.get(i) == data.getWinningLevel()) {
                symbolsData.set(i, aimPower);
                symbolsData.set(aimIndex, data.getWinningLevel());
                break;
            }
        }
    }

    /**
     * Plays the win loops prepared by selectSymbol, pulses the shine of the winning level's info
     * label, and fades in the symbol under every button that wasn't picked.
     */
    private void showAllSymbols() {
        // First lets show WIN specific animation
        for (AnimationWidget animation : winAnimations) {
            view.gameArea().addChild(animation);
            animation.setVisible(true);
            animation.start(true);
        }
        IWidget shinePowerImage = getPowerShine(data.getWinningLevel());
        shinePowerImage.setVisible(true);
        shineAnimator = new WidgetAnimator(shinePowerImage);
        shineAnimator.addAlpha(0, 1, ANIMATION_TIME);
        shineAnimator.addAlpha(1, 0, ANIMATION_TIME);
        shineAnimator.repeat();

        List<WidgetAnimator> animations = new ArrayList<>();

        for (int i = 0; i < symbolsData.size(); i++) {
            // Picked cells already show their pick animation, so only unpicked ones get a revealed
            // symbol.
            if (symbolsData.get(i) != -1) {
                Slice slice = getSymbolSlice(symbolsData.get(i));
                // Create individual slice widget for each animation
                IImage symbol = new ImageWidget(slice);
                symbol.setSize((int) slice.width(), (int) slice.height());
                symbol.setPosition(view.powerButtons().get(i).x(), view.powerButtons().get(i).y());
                // Starts transparent and fades only to 0.6, so revealed symbols look dimmed next
                // to the picks.
                symbol.setAlpha(0.0f);
                view.gameArea().addChild(symbol);
                WidgetAnimator animator = new WidgetAnimator(symbol);
                animator.addAlpha(0, 0.6f, ANIMATION_TIME);
                animations.add(animator);
                winAnimators.add(animator);
                symbolsData.set(i, -1);
            }
        }
        // Buttons are hidden before the fades start, leaving only the new symbol images visible.
        UiUtil.setGroupVisibility(view.powerButtons(), false);
        for (WidgetAnimator animator : animations) {
            animator.start();
        }
    }

    /**
     * Reached after the third match's sound, or directly from init when the game stage is hidden.
     */
    private void showWinPanel() {
        getWinImage(data.getWinningLevel()).setVisible(true);
        view.jackpotSummary().setValue(userContext.getMoneyFormatter().formatAmount(data.getTotalWin()));
        audioManager.play(CommonConsts.Sound.MarvelOutro.getKey());
        IPanel winPanel = view.jackpotWinPanel();
        if (data.isHideJackpotGameStage()) {
            winPanel.setVisible(true);
        } else {
            // Slide the win panel in from above the screen
            final int y = winPanel.y();
            // Starts with its bottom edge y pixels above the top of the screen and ends at its
            // laid-out y after 500 ms; with y 100 and height 300 it moves from -400 to 100.
            winPanel.setPosition(winPanel.x(), -y - winPanel.height());
            winPanel.setVisible(true);
            winPanelAnimation = new WidgetAnimator(winPanel);
            winPanelAnimation.addTranslate(new Point(winPanel.x(), -y - winPanel.height()),
                    new Point(winPanel.x(), y), 500);
            winPanelAnimation.setStopHandler(new Runnable() {
                @Override
                public void run() {
                    // Pins the panel to its final y, whatever point the animation stopped at.
                    view.jackpotWinPanel().setPosition(view.jackpotWinPanel().x(), y);
                }
            });
            winPanelAnimation.start();
        }
        showFlickButtonAnimation(view.continueButton(), FLICK_ANIMATION_SPEED,
                new pythagoras.f.Point(1f, 1f), new pythagoras.f.Point(0.93f, 0.93f));
    }

    /**
     * Picks one random unpicked cell and, while the winning level has fewer than three matches,
     * calls itself again one second later.
     */
    private void selectForUser() {
        selectSymbol(getRandomSymbolIndex());
        if (winInfo.get(data.getWinningLevel()) < WIN_COUNT) {
            timer.after(1000, new Runnable() {
                @Override
                public void run() {
                    selectForUser();
                }
            });
        }
    }

    /**
     * Draws random indices until one points at an unpicked cell in symbolsData; returns -1 when
     * the array in data holds nothing but -1.
     */
    private int getRandomSymbolIndex() {
        boolean hasFreePowerType = false;
        for (int powerType : data.getSymbolsData()) {
            if (powerType != -1) {
                hasFreePowerType = true;
                break;
            }
        }
        while (hasFreePowerType) {
            int index = random.nextInt(symbolsData.size());
            if (symbolsData.get(index) != -1) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Shows the match-three banner; after 1500 ms it enables the buttons and starts the countdown,
     * then fades out over 375 ms.
     */
    private void start3SymbolAnimation() {
        view.marvelMatch3Symbols().setVisible(true);
        WidgetAnimator animator = new WidgetAnimator(view.marvelMatch3Symbols());
        animator.addDelay(MATCH_3_SYM_TIME);
        animator.addAction(new Runnable() {
            @Override
            public void run() {
                enablePowerButtons(true);
                startCounting();
            }
        });
        animator.addAlpha(1, 0, ANIMATION_TIME);
        animator.addAction(new Runnable() {
            @Override
            public void run() {
                view.marvelMatch3Symbols().setVisible(false);
                // Alpha is set back to 1 after hiding, so the banner shows fully again next round.
                view.marvelMatch3Symbols().setAlpha(1);
            }
        });
        animator.start();
    }

    private void showFlickButtonAnimation(IButton button, float animTime, pythagoras.f.Point from, pythagoras.f.Point to) {
        button.setVisible(true);
        flickButtonAnimation = new WidgetAnimator(button);
        // Position and origin both move by half the size, and resetUI subtracts the same halves;
        // for a 200 by 80 button at (500, 600), the position becomes (600, 640).
        button.setPosition(button.x() + button.width() / 2, button.y() + button.height() / 2);
        button.setOrigin(button.originX() + button.width() / 2, button.originY() + button.height() / 2);
        flickButtonAnimation.addScale(from, to, animTime);
        flickButtonAnimation.addScale(to, from, animTime);
        flickButtonAnimation.repeat();
    }

    private void enablePowerButtons(boolean enable) {
        for (IButton powerButton : view.powerButtons()) {
            powerButton.setEnabled(enable);
        }
    }

    /**
     * Registers the resize layout and the click handlers; each registration goes into hRegs so
     * reset can remove it.
     */
    private void configureView() {
        hRegs.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new MarvelLayout(view)));
        ((InteractiveWidget) view.marvelLoadingPanel()).setPropagative(false);
        for (int i = 0; i < view.powerButtons().size(); i++) {
            final IButton button = view.powerButtons().get(i);
            // Copied to a final local, so each handler selects its own button's cell.
            final int index = i;
            hRegs.add(button.addClickHandler(new ClickHandler() {
                @Override
                public void onClick() {
                    // Hiding the tapped button stops it from being picked twice.
                    button.setVisible(false);
                    selectSymbol(index);
                }
            }));
        }
        hRegs.add(view.jackpotWinPanel().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                audioManager.stop();
                // Widgets are restored before the main scene is activated; the end event then
                // carries the total win.
                resetUI();
                GameContext.eventBus().fireEvent(new ActivateGameScreenEvent(mainSceneClass, true));
                GameContext.eventBus().fireEvent(new JackpotEndEvent(data.getTotalWin()));
            }
        }));
    }

    /**
     * Drops event handlers and timers only, on a game reset. Widgets are restored by resetUI.
     */
    @Override
    public void reset() {
        for (HandlerRegistration reg: hRegs) {
            reg.removeHandler();
        }
        // An empty hRegs is how init tells that the handlers were removed.
        hRegs.clear();
        // Either timer may never have started, e.g. with no start delay or no data, so both are
        // null-checked.
        if (timerHandle != null) {
            timerHandle.cancel();
        }
        if (countingTimerHandle != null) {
            countingTimerHandle.cancel();
        }
    }

    /**
     * Undoes what the round showed, so the next round starts from the loading panel with all
     * buttons visible and no leftover animations; data must be set, as the winning level is read
     * here.
     */
    protected void resetUI() {
        view.marvelLoadingPanel().setVisible(true);
        UiUtil.setGroupVisibility(view.powerButtons(), true);
        for (AnimationWidget anim : aimAnimations) {
            anim.stop();
            anim.removeFromParent();
        }
        aimAnimations.clear();
        for (AnimationWidget anim : winAnimations) {
            anim.stop();
            anim.removeFromParent();
        }
        winAnimations.clear();
        for (WidgetAnimator anim : winAnimators) {
            anim.stop();
            anim.getWidget().removeFromParent();
        }
        winAnimators.clear();
        if (shineAnimator != null) {
            shineAnimator.stop();
            shineAnimator.getWidget().setVisible(false);
            shineAnimator = null;
        }
        if (flickButtonAnimation != null && flickButtonAnimation.isAnimating()) {
            flickButtonAnimation.stop();
            IWidget widget = flickButtonAnimation.getWidget();
            // Subtracts the half-size shift that showFlickButtonAnimation added to position and
            // origin.
            widget.setPosition(widget.x() - widget.width() / 2, widget.y() - widget.height() / 2);
            widget.setOrigin(widget.originX() - widget.width() / 2, widget.originY() - widget.height() / 2);
            flickButtonAnimation = null;
        }
        if (winPanelAnimation != null) {
            winPanelAnimation.stop();
            winPanelAnimation = null;
        }
        getWinImage(data.getWinningLevel()).setVisible(false);
        view.jackpotWinPanel().setVisible(false);
    }

    private void updateWinValues() {
        view.powerLabel().setValue(userContext.getMoneyFormatter().formatAmount(data.getPowerJackpot()));
        view.extraPowerLabel().setValue(userContext.getMoneyFormatter().formatAmount(data.getPowerExtraJackpot()));
        view.superPowerLabel().setValue(userContext.getMoneyFormatter().formatAmount(data.getPowerSuperJackpot()));
        view.ultimatePowerLabel().setValue(userContext.getMoneyFormatter().formatAmount(data.getPowerUltimateJackpot()));
    }

    private void updateTimeLeft() {
        view.marvelTimer().setValue(String.valueOf(timeLeft));
    }

    /**
     * Levels 1 to 4 are the power values symbolsData holds; each starts with zero picks.
     */
    private void resetWinInfo() {
        for (int i = 1; i <= 4; i++) {
            winInfo.put(i, 0);
        }
    }

    /**
     * Maps a power level through MarvelJackpotType to its sprite animation, choosing the looping
     * variant when isAnimationLoop is true; returns null when no case matches.
     */
    private AnimationWidget getPowerAimAnimation(Integer powerType, Boolean isAnimationLoop) {
        switch (MarvelJackpotType.getMarvelJackpot(powerType)) {
            case POWER_JACKPOT:
                return isAnimationLoop ? widgetFactory.getSpriteAnimation("marvel_power_animation_loop") : widgetFactory.getSpriteAnimation("marvel_power_animation");
            case EXTRA_POWER_JACKPOT:
                return isAnimationLoop ? widgetFactory.getSpriteAnimation("marvel_extra_power_animation_loop") : widgetFactory.getSpriteAnimation("marvel_extra_power_animation");
            case SUPER_POWER_JACKPOT:
                return isAnimationLoop ? widgetFactory.getSpriteAnimation("marvel_super_power_animation_loop") : widgetFactory.getSpriteAnimation("marvel_super_power_animation");
            case ULTIMATE_POWER_JACKPOT:
                return isAnimationLoop ? widgetFactory.getSpriteAnimation("marvel_ultimate_power_animation_loop") : widgetFactory.getSpriteAnimation("marvel_ultimate_power_animation");
        }
        return null;
    }

    /**
     * Shine over the info label of the given level; null for an unmatched type, as in the two
     * lookups below.
     */
    private IWidget getPowerShine(int jackpotType) {
        switch (MarvelJackpotType.getMarvelJackpot(jackpotType)) {
            case POWER_JACKPOT:
                return view.powerInfoShine();
            case EXTRA_POWER_JACKPOT:
                return view.extraInfoShine();
            case SUPER_POWER_JACKPOT:
                return view.superInfoShine();
            case ULTIMATE_POWER_JACKPOT:
                return view.ultimateInfoShine();
            default:
                return null;
        }
    }

    private IWidget getWinImage(int jackpotType) {
        switch (MarvelJackpotType.getMarvelJackpot(jackpotType)) {
            case POWER_JACKPOT:
                return view.powerJackpot();
            case EXTRA_POWER_JACKPOT:
                return view.extraPowerJackpot();
            case SUPER_POWER_JACKPOT:
                return view.superPowerJackpot();
            case ULTIMATE_POWER_JACKPOT:
                return view.ultimatePowerJackpot();
            default:
                return null;
        }
    }

    private Slice getSymbolSlice(int jackpotType) {
        switch (MarvelJackpotType.getMarvelJackpot(jackpotType)) {
            case POWER_JACKPOT:
                return widgetFactory.getSlice("marvel_power");
            case EXTRA_POWER_JACKPOT:
                return widgetFactory.getSlice("marvel_extra_power");
            case SUPER_POWER_JACKPOT:
                return widgetFactory.getSlice("marvel_super_power");
            case ULTIMATE_POWER_JACKPOT:
                return widgetFactory.getSlice("marvel_ultimate_power");
            default:
                return null;
        }
    }

    /**
     * level is the match count of the picked power, 1 to 3 in selectSymbol.
     */
    public static String getMarvelButtonSound(int level) {
        return SYMBOL_SOUND_PREFIX + level;
    }

}
