package demo.table;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.table.ISettings;
import com.bralevo.ngm.game.common.table.Settings;
import com.bralevo.ngm.game.common.table.TableEngine;
import com.bralevo.ngm.game.common.table.activity.BaseTableActivity;
import com.bralevo.ngm.game.common.table.animation.TableAnimator;
import com.bralevo.ngm.game.common.table.model.BetLimits;
import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.ngm.game.common.table.ui.BetView;
import com.bralevo.ngm.game.common.table.ui.Hand;
import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.ngm.game.common.table.utils.CardsGenerator;
import com.bralevo.utils.i18n.MoneyFormatter;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

/**
 * The example table's scene. A round deals the dealer and each area with a bet one card; an area
 * whose card ranks higher than the dealer's wins even money.
 */
public class DemoTableActivity extends BaseTableActivity<IDemoTableView> {

    /** How long the cards show before the round is paid, then the win before the table clears. */
    private static final int SHOW_CARDS = 1000;
    private static final int SHOW_WIN = 1500;
    /** How far each card of a place lies right of the one before. */
    private static final int CARD_SPREAD = 20;

    // Made on first use, inside the base constructor; an initialiser here would run after it and
    // drop what it made.
    private TableEngine engine;
    private TableAnimator animator;

    /** The cards dealt to each place this round. */
    private final Map<PanelWidget, Hand> hands = new HashMap<>();

    public DemoTableActivity(IDemoTableView view) {
        super(view);
    }

    /**
     * Offers the table limits until the player has joined one; joining logs in again and builds the
     * scene anew.
     */
    @Override
    protected void configureLimits() {
        if (!limits.isLimitsSelected()) {
            MoneyFormatter formatter = userContext.getMoneyFormatter();
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[] {CommonUtils.getText("min_bet"), CommonUtils.getText("max_bet")});
            for (GameLimitsInfo row : ((DemoTableLimits) limits).getLimits(null)) {
                rows.add(new String[] {formatter.formatAmount(row.getMinBet()), formatter.formatAmount(row.getMaxBet())});
            }
            view.selectLimitTable().setData(rows);
            view.selectLimitTable().setSelectedRowIndex(0);
            view.selectLimitsPanel().setVisible(true);
            view.selectLimitTable().showTable();
        }
    }

    /**
     * The bet areas of the scene, each taking bets within the table limits.
     */
    @Override
    protected TableEngine getTableEngine() {
        if (engine == null) {
            GameLimitsInfo table = ((DemoTableLimits) limits).getTableLimits();
            BetLimits betLimits = new BetLimits((int) table.getMinBet(), (int) table.getMaxBet());
            List<BetArea> bets = new ArrayList<>();
            for (PanelWidget area : view.betAreas()) {
                BetArea bet = new BetArea(betLimits, new BetView(area, part(area, "highlight"),
                        part(area, "value"), part(area, "last"), null));
                // The chips sit in the middle of the area.
                bet.getChips().setPosition(area.width() / 2, area.height() / 2);
                bets.add(bet);
            }
            engine = new TableEngine(bets) {
            };
        }
        return engine;
    }

    /**
     * The settings panel: turbo and the table colour, which is the background of the scene.
     */
    @Override
    protected ISettings createSettingsController() {
        return new Settings(view) {
            @Override
            protected void changeTableColor(String color) {
                DemoTableActivity.this.view.background().setBGImage(widgetFactory.getSlice("table_" + color));
            }
        };
    }

    @Override
    protected void configureView() {
        super.configureView();
        handlers.add(view.doubleButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                doubleBets(false);
            }
        }));
    }

    @Override
    protected void showBetButtons() {
        super.showBetButtons();
        view.doubleButton().setVisible(getTableEngine().hasBets());
    }

    @Override
    protected TableAnimator getAnimator() {
        if (animator == null) {
            animator = new DemoTableAnimator(view.rootPanel());
        }
        return animator;
    }

    @Override
    protected void startDealing(final ResultCallback<Object> callback) {
        Card dealer = deal(view.dealerHand());
        StringBuilder round = new StringBuilder("[DemoTableActivity] dealer " + dealer);
        int win = 0;
        for (BetArea bet : getTableEngine().getNonEmptyBets()) {
            Card card = deal(part(bet.getView().getArea(), "card"));
            round.append(", ").append(bet.getView().getArea().getId()).append(' ').append(card);
            if (card.getRank().compareTo(dealer.getRank()) > 0) {
                // Golden chips are free: only regular chips come back with the winnings.
                win += bet.getValue() + bet.getChips().getRegularValue();
            }
        }
        Logger.info(round.append(", win ").append(win).toString());
        final int totalWin = win;
        GameContext.timer().after(SHOW_CARDS, new Runnable() {
            @Override
            public void run() {
                if (totalWin > 0) {
                    userContext.getBalance().add(totalWin);
                    GameContext.eventBus().fireEvent(new UpdateBalanceEvent());
                    bottomPanel.getWinPanel().setTotalWin(totalWin);
                    bottomPanel.getWinPanel().show(null);
                }
                // Keeps the bets for rebet, so it comes before the table clears.
                callback.done(null);
                GameContext.timer().after(SHOW_WIN, new Runnable() {
                    @Override
                    public void run() {
                        clearTable();
                        endRound();
                    }
                });
            }
        });
    }

    /** Deals a card face up at the top of the place, the first one centred, the next ones beside it. */
    private Card deal(PanelWidget place) {
        Hand hand = hands.get(place);
        if (hand == null) {
            hand = new Hand() {
                @Override
                public IPoint getCardOffset() {
                    return new Point(CARD_SPREAD, 0);
                }
            };
            hands.put(place, hand);
        }
        Card card = CardsGenerator.next();
        card.setFrontSlice(widgetFactory.getSlice(Card.SLICE_PREFIX + card.getSuit() + "_" + card.getRank()));
        card.setOpen(true);
        IPoint offset = hand.getNextCardPosition();
        card.setPosition(place.width() / 2 + offset.x(), offset.y());
        place.addChild(card);
        hand.addCard(card);
        return card;
    }

    private void clearTable() {
        for (Hand hand : hands.values()) {
            for (Card card : hand.getCards()) {
                card.removeFromParent();
            }
            hand.clearCards();
        }
        for (BetArea bet : getTableEngine().getBets()) {
            bet.clearBet();
            updateBet(bet);
        }
    }

    /** The area's child with the id <area id>_<name>. */
    @SuppressWarnings("unchecked")
    private static <W extends Widget> W part(Widget area, String name) {
        return (W) ((PanelWidget) area).lookup(area.getId() + "_" + name);
    }
}
