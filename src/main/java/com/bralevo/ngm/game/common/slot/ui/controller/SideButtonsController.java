package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.slot.winlines.PlaneWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.event.BetChangedEvent;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.ui.customwidget.SideButtonWidget;
import com.bralevo.ngm.game.common.slot.ui.view.ISideButtonsView;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the side buttons and the win lines plane. The buttons of the selected lines are on, and
 * only those can show a win. The selected lines follow BetChangedEvent until the next game reset.
 * The configured lines must be set (SlotGameConfiguration.setLines) before lines are drawn.
 */
public class SideButtonsController implements ISideButtonsController {

    protected ISideButtonsView view;
    protected SlotGameConfiguration config;

    private int selectedLines;
    private List<HandlerRegistration> handlers;

    public SideButtonsController(ISideButtonsView view, IBet bet) {
        this.view = view;
        this.config = GameContext.get(CommonConsts.Key.CONFIGURATION);
        this.handlers = new ArrayList<HandlerRegistration>();
        selectLines(bet.getLines());

        handlers.add(GameContext.eventBus().addHandler(BetChangedEvent.Handler.class,
                new BetChangedEvent.Handler() {
            @Override
            public void handle(IBet changedBet) {
                selectLines(changedBet.getLines());
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class,
                new GameResetEvent.Handler() {
            @Override
            public void reset() {
                for (HandlerRegistration registration : handlers) {
                    registration.removeHandler();
                }
                handlers.clear();
            }
        }));
    }

    /**
     * A disabled button takes no input.
     */
    @Override
    public void enableSideButtons(boolean enabled) {
        for (SideButtonWidget button : view.sideButtons()) {
            button.setInteractive(enabled);
        }
    }

    /**
     * Marks the buttons of the lines. With animate the configured lines are drawn on the plane as
     * well; without it the caller draws its own lines, e.g. with borders round the symbols.
     */
    @Override
    public void showWinLines(boolean animate, Integer... lines) {
        List<Integer> numbers = Arrays.asList(lines);
        for (SideButtonWidget button : view.sideButtons()) {
            if (numbers.contains(button.getLineNumber())) {
                button.showWin();
            }
        }
        if (animate) {
            PlaneWidget plane = view.payLinesPlane();
            // Line numbers are 1-based; 0 is no payline.
            for (Integer line : lines) {
                if (line > 0) {
                    plane.draw(config.getLines().get(line - 1));
                }
            }
            plane.setVisible(true);
        }
    }

    @Override
    public int getSelectedLines() {
        return selectedLines;
    }

    /**
     * Takes the win off every button and clears and hides the plane.
     */
    @Override
    public void hideAll() {
        for (SideButtonWidget button : view.sideButtons()) {
            button.hideWin();
        }
        view.payLinesPlane().clear();
        view.payLinesPlane().setVisible(false);
    }

    /**
     * Does nothing: disabling changes no style here.
     */
    @Override
    @Deprecated
    public void setUpdateUIStyleOnDisableButtons(boolean updateOnDisable) {
    }

    /**
     * Lines 1 to the count are on; switching a button also takes off its win.
     */
    private void selectLines(int lines) {
        selectedLines = lines;
        for (SideButtonWidget button : view.sideButtons()) {
            button.setOn(button.getLineNumber() <= lines);
        }
    }
}
