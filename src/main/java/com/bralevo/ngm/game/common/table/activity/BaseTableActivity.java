/*
 * Runs the betting phase of a table game scene: it places, clears, repeats and doubles bets on the
 * table's bet areas, keeps the bottom panel's regular and total bet figures in step, and starts a
 * round once the platform approves the balance change. Every bet change goes through increaseBets,
 * which checks balance, golden chip stock and per-area maximums, then makeBets, which fills the
 * chip stacks and animates them; the DelayedHandler callbacks re-enable the buttons when the chips
 * land. The two chip panels share one selection and one expanded state. Golden chips are counted
 * apart from the balance and synced with the platform messenger. The scene also opens a help web
 * view, golden chip popups and the settings and paytable controllers, and records every handler
 * registration so reset can remove it.
 */
package com.bralevo.ngm.game.common.table.activity;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipRequestData;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipResponseData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipsResponseData;
import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.GoogleAnalyticsHelper;
import com.bralevo.game.events.activity.OnLoadHandler;
import com.bralevo.game.events.activity.OnMessageHandler;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.HelpPanelHandler;
import com.bralevo.game.events.game.InsufficientBalanceHandler;
import com.bralevo.game.events.game.PaytableHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.HoldHandler;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.web.WebView;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.game.common.core.Analytics;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.DelayedHandler;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent;
import com.bralevo.ngm.game.common.core.event.UpdateEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseButtonEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsInfoEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsUpdateEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowSettingsHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.game.common.core.utils.CallbackDelegate;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.core.utils.UrlParams;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.table.DefaultSettings;
import com.bralevo.ngm.game.common.table.ISettings;
import com.bralevo.ngm.game.common.table.Paytable;
import com.bralevo.ngm.game.common.table.Sound;
import com.bralevo.ngm.game.common.table.TableEngine;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.animation.TableAnimator;
import com.bralevo.ngm.game.common.table.event.DragDropHandler;
import com.bralevo.ngm.game.common.table.net.AbstractServerBetLimits;
import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.ngm.game.common.table.ui.IGroupBetArea;
import com.bralevo.ngm.game.common.table.ui.controller.AbstractChipsPanel;
import com.bralevo.ngm.game.common.table.ui.controller.BottomPanel;
import com.bralevo.ngm.game.common.table.ui.controller.ChipsPanel;
import com.bralevo.ngm.game.common.table.ui.controller.GoldenChipsPanel;
import com.bralevo.ngm.game.common.table.ui.view.IBaseTableView;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;
import com.bralevo.ngm.game.common.table.ui.widget.ChipStack;
import com.bralevo.ngm.game.common.table.ui.widget.GoldenChip;
import com.bralevo.ngm.game.common.table.utils.BetConverter;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.Converter;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.storage.Storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

/**
 * Subclasses supply the engine, animator, limits setup and dealing. They can swap panels and
 * controllers by overriding the create methods.
 */
public abstract class BaseTableActivity<T extends IBaseTableView> extends Scene<T>
	implements ResizeScreenHandler, PaytableHandler, HelpPanelHandler, GameResetEvent.Handler, CloseSceneEvent.CloseSceneHandler {

	/**
	 * The field initializers below run after super(view) returns and before the constructor body.
	 * Each one reads a shared object from GameContext, so those objects must be registered before
	 * the scene is built.
	 */
	protected Storage storage = GameContext.storage();

	protected UserContext userContext = GameContext.get("userContext");
	protected TableGameConfiguration config = GameContext.get(CommonConsts.Key.CONFIGURATION);
	protected RemotePlatformMessenger messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
	protected WidgetFactory widgetFactory = GameContext.get("gameWidgetFactory");

	/**
	 * Holds every registration made through addClickHandler or the event bus, so that reset can
	 * remove them together.
	 */
	protected List<HandlerRegistration> handlers = new ArrayList<HandlerRegistration>();
	/**
	 * Set only while the help view is open, and cleared in hideHelpPanel or when opening it fails.
	 * Resize, close and reset use it to tell whether help is showing.
	 */
	protected WebView iFrame;

	protected ChipsPanel chipsPanel;
	protected GoldenChipsPanel gChipsPanel;
	protected BottomPanel bottomPanel;
	protected ISettings settings;
	protected Paytable paytable;

	/**
	 * Holds the selectable limit sets. The join button writes the chosen table row index into it.
	 */
	protected AbstractServerBetLimits<?> limits = GameContext.get("limits");

	/**
	 * The order matters. The engine goes into GameContext first, the panels are built before
	 * configureView wires them up, and updateGoldenChips comes last because it reads the bottom
	 * panel. Each create and configure call is overridable and runs here, before a subclass's own
	 * field initializers have run.
	 */
	public BaseTableActivity(T view) {
		super(view);

		GameContext.set(CommonConsts.Key.ENGINE, getTableEngine());

		chipsPanel = createChipsPanel();
		gChipsPanel = createGoldenChipsPanel();
		bottomPanel = createBottomPanel();
		settings = createSettingsController();
		paytable = createPaytableController();

		configureView();
		configurePlatform();
		configureLogic();
		configureLimits();
		updateGoldenChips();
	}

	@Override
	public void init() {
		// The loading screen stays up until the scene is initialised, so it is hidden here and not
		// in show.
		GameContext.loadingScreen().hide();
	}

	@Override
	public void show() {
		super.show();
		// Tells the platform that the game scene is active. hideHelpPanel sends the same request
		// when help closes.
		messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
	}

	@Override
	public void hide() {
		// Closes the limits picker before hiding, so it is not left open when the scene comes
		// back. Each widget is null-checked because a view may not have these parts.
		if (view != null) {
			if (view.selectLimitsPanel() != null) {
				view.selectLimitsPanel().setVisible(false);
			}
			if (view.selectLimitTable() != null) {
				view.selectLimitTable().hideTable();
			}
		}
		super.hide();
	}

	/**
	 * The regular panel's selection comes first. The golden panel is asked only when no regular
	 * chip is selected. The result is null when neither panel has a selection.
	 */
	public Chip getChip() {
		Chip chip = chipsPanel.getChip();
		if (chip == null) {
			chip = gChipsPanel.getChip();
		}
		return chip;
	}

	/**
	 * Adds one chip to one area. Total takes the chip value, regular takes the value only for
	 * non-golden chips, and golden takes a one-item list. Example: a golden chip worth 500 gives
	 * total 500, regular 0 and golden [500], so the bottom panel's total grows by 500 but its
	 * regular bet does not. Bet areas stay disabled until the callback returns, which blocks a
	 * second placement while chips are in flight.
	 */
	protected void placeBet(final BetArea bet, final Chip chip, boolean animate, Callback<Collection<BetArea>> callback) {
		chipsPanel.minimize();
		gChipsPanel.minimize();
		enableBets(false);
		// The sound is chosen before the bet changes, so it is chip-on-table only when the area
		// was empty at the time of the click.
		final String sound = bet.isEmpty() ? Sound.CHIP_ON_TABLE.getId() : Sound.CHIP_ON_CHIP.getId();
		increaseBets(Arrays.asList(bet),
				new Converter<BetArea, Integer>() {
					@Override
					public Integer convert(BetArea data) {
						return chip.getValue();
					}
				},
				new Converter<BetArea, Integer>() {
					@Override
					public Integer convert(BetArea data) {
						return chip instanceof GoldenChip ? 0 : chip.getValue();
					}
				},
				new Converter<BetArea, List<Integer>>() {
					@Override
					public List<Integer> convert(BetArea data) {
						return chip instanceof GoldenChip ? Arrays.asList(chip.getValue()) : Collections.<Integer>emptyList();
					}
				},
				animate,
				new CallbackDelegate<Collection<BetArea>>(callback) {
					@Override
					public void onSuccess(Collection<BetArea> result) {
						GameContext.audio().playNonStack(sound);
						enableBets(true);
						showBetButtons();
						super.onSuccess(result);
					}

					@Override
					public void onFailure(Throwable cause) {
						enableBets(true);
						super.onFailure(cause);
					}
				});
	}

	protected void placeBet(final BetArea bet, final Chip chip, boolean animate) {
		placeBet(bet, chip, animate, null);
	}

	/**
	 * Nothing happens on an empty area. When the confirmation text exists, the user must confirm
	 * first. When the text lookup returns null, the bet is cleared straight away.
	 */
	protected void clearBet(final BetArea bet) {
		if (!bet.isEmpty()) {
			String msg = CommonUtils.getText("clear_bet_confirm");
			if (msg != null) {
				view.messageBox().confirm(msg, new ClickHandler() {
					public void onClick() {
						performClearBet(Arrays.asList(bet));
					}
				}, null);
			} else {
				performClearBet(Arrays.asList(bet));
			}
		}
	}

	public void clearBets() {
		performClearBet(getTableEngine().getNonEmptyBets());
	}

	/**
	 * Takes back all chips on the given areas. The regular and total sums are subtracted from the
	 * bottom panel at once. Golden chips are gathered by value and given back to the golden panel
	 * only in onFinish. Example: areas holding 300 regular, plus a golden 500 on one of them,
	 * change the panel by -300 regular and -800 total.
	 */
	protected void performClearBet(final List<BetArea> bets) {
		if (!bets.isEmpty()) {
			enableButtons(false);
			chipsPanel.minimize();
			gChipsPanel.minimize();
			final Map<Integer, Integer> goldenChips = new HashMap<>();
			// run is called once per bet, either at once in turbo mode or when its animation ends,
			// and then once more after the loop. onFinish restores the golden chips and the
			// buttons through this handler.
			DelayedHandler endHandler = new DelayedHandler(bets.size()) {
				@Override
				public void onFinish() {
					gChipsPanel.add(goldenChips);
					updateGoldenChips();
					getTableEngine().showLastBets();
					showBetButtons();
				}
			};
			int regular = 0;
			int total = 0;
			for (final BetArea bet : bets) {
				regular += bet.getChips().getRegularValue();
				total += bet.getChips().getValue();
				GoldenChipsPanel.groupChips(bet.getChips().getGoldenChips(), goldenChips);
				if (settings.isTurbo()) {
					endHandler.run();
				} else {
					// The animation has to start before clearBet, because animateBet reads the
					// area's top chip and its position from the stack that clearBet empties.
					animateBet(bet, null, null, true, endHandler);
				}
				bet.clearBet();
			}
			updateBottomPanel(-regular, -total);
			endHandler.run();
		}
	}

	public void rebet(final boolean deal) {
		rebet(deal, null);
	}

	/**
	 * Places each area's last-round amounts again through the LAST converters. Only areas whose
	 * last total is non-zero are used. When deal is true, a successful rebet goes straight on to
	 * deal().
	 */
	public void rebet(final boolean deal, Callback<Collection<BetArea>> callback) {
		chipsPanel.minimize();
		gChipsPanel.minimize();
		enableBets(false);
		increaseBets(
				getTableEngine().getBets(),
				BetConverter.LAST_TOTAL,
				BetConverter.LAST_REGULAR,
				BetConverter.LAST_GOLDEN,
				true,
				new CallbackDelegate<Collection<BetArea>>(callback) {
					@Override
					public void onSuccess(Collection<BetArea> bets) {
						GameContext.audio().playNonStack(Sound.CHIP_ON_CHIP.getId());
						enableBets(true);
						showBetButtons();
						if (deal) {
							deal();
						}
						super.onSuccess(bets);
					}

					@Override
					public void onFailure(Throwable cause) {
						enableBets(true);
						Logger.info("[BaseTableActivity] Cannot perform rebet action");
						super.onFailure(cause);
					}
				});
	}

	public void doubleBets(final boolean deal) {
		doubleBets(deal, null);
	}

	/**
	 * Adds each area's current amount again through the CURRENT converters, so every non-empty
	 * area doubles. Example: 200 regular plus a golden 100 becomes 400 regular plus two golden
	 * 100s, if the golden panel still has one.
	 */
	public void doubleBets(final boolean deal, Callback<Collection<BetArea>> callback) {
		chipsPanel.minimize();
		gChipsPanel.minimize();
		increaseBets(
				getTableEngine().getBets(),
				BetConverter.CURRENT_TOTAL,
				BetConverter.CURRENT_REGULAR,
				BetConverter.CURRENT_GOLDEN, true,
				new CallbackDelegate<Collection<BetArea>>(callback) {
					@Override
					public void onSuccess(Collection<BetArea> bets) {
						GameContext.audio().playNonStack(Sound.CHIP_ON_CHIP.getId());
						if (deal) {
							deal();
						} else {
							showBetButtons();
						}
						super.onSuccess(bets);
					}

					@Override
					public void onFailure(Throwable cause) {
						Logger.info("[BaseTableActivity] Cannot perform double action");
						super.onFailure(cause);
					}
				});
	}

	/**
	 * Has three outcomes. With no bets at all, every area is highlighted, after the info message
	 * when one exists. When the engine reports a low bet, only areas holding something below their
	 * minimum are highlighted. Otherwise the regular bet is sent to the platform as a balance
	 * change, and the round starts only when that check reports true.
	 */
	public void deal() {
		chipsPanel.minimize();
		gChipsPanel.minimize();
		if (!getTableEngine().hasBets()) {
			String msg = CommonUtils.getText(CommonConsts.Text.EMPTY_BET);
			if (msg != null) {
				messenger.sendInfoMessageRequest(msg, new IMessageCallback<String>() {
					public void done(String response) {
						for (BetArea bet : getTableEngine().getBets()) {
							getAnimator().highlightBet(bet);
						}
					}
				});
			} else {
				for (BetArea bet : getTableEngine().getBets()) {
					getAnimator().highlightBet(bet);
				}
			}
		} else if (getTableEngine().isLowBet()) {
			messenger.sendInfoMessageRequest(CommonUtils.getText(CommonConsts.Text.LIMIT_IS_TOO_LOW_MSG), new IMessageCallback<String>() {
				public void done(String response) {
					for (BetArea bet : getTableEngine().getBets()) {
						if (bet.getValue() > 0 && bet.getValue() < bet.getLimits().getMin()) {
							getAnimator().highlightBet(bet);
						}
					}
				}
			});
		} else {
			final com.bralevo.ngm.game.common.core.Callback<Boolean> afterBet = new com.bralevo.ngm.game.common.core.Callback<Boolean>() {
				@Override
				public void done(Boolean lossLimitCheck) {
					if (lossLimitCheck) {
						// hide all buttons and stacks to prevent interaction
						hideButtons();
						enableBets(false);
						chipsPanel.hide();
						gChipsPanel.hide();

						messenger.sendGameBusyRequest(true);
						// The regular bet is taken from the local balance before dealing, and
						// cancelDealing adds it back. Golden chips take nothing from the balance.
						userContext.getBalance().add(-bottomPanel.getRegularBet());
						GameContext.eventBus().fireEvent(new UpdateBalanceEvent(true));

						startDealing(new ResultCallback<Object>() {
							@Override
							public void done(Object t) {
								// The two totals differ only when golden chips are on the table.
								// Only then is the golden panel's stock, already reduced at
								// placement, sent to the platform.
								if (bottomPanel.getTotalBet() != bottomPanel.getRegularBet()) {
									messenger.setGoldenChips(gChipsPanel.getGoldenChips());
								}
								// Saves the bets after a successful start, so these areas become
								// the next round's last bets for rebet and showLastBets.
								getTableEngine().saveBets();
							}

							@Override
							public void error() {
								cancelDealing();
							}
						});
					} else {
						Logger.error("[BaseTableActivity] Cannot start next round, loss limits exceeded");
					}
				}
			};
			messenger.changeBalance(-bottomPanel.getRegularBet(), afterBet);
		}
	}

	/**
	 * Undoes what deal did before startDealing. It refunds the regular bet, clears the busy flag
	 * and shows the panels again. The golden panel is shown only when it still holds chips.
	 */
	protected void cancelDealing() {
		userContext.getBalance().add(bottomPanel.getRegularBet());
		GameContext.eventBus().fireEvent(new UpdateBalanceEvent());
		messenger.sendGameBusyRequest(false);
		messenger.animationFinished();
		chipsPanel.show();
		if (!gChipsPanel.isEmpty()) {
			gChipsPanel.show();
		}
		enableBets(true);
		showBetButtons();
	}

	/**
	 * Resets the bet figures to zero and brings back betting. When the win panel is showing, its
	 * total is cleared only after it hides, so the figure does not change on screen while it fades
	 * out.
	 */
	protected void endRound() {
		messenger.sendGameBusyRequest(false);
		messenger.animationFinished();
		if (bottomPanel.getWinPanel().isVisible()) {
			bottomPanel.getWinPanel().hide(new Runnable() {
				@Override
				public void run() {
					bottomPanel.getWinPanel().setTotalWin(0);
				}
			});
		} else {
			bottomPanel.getWinPanel().setTotalWin(0);
		}
		bottomPanel.setRegularBet(0);
		bottomPanel.setTotalBet(0);
		chipsPanel.show();
		updateGoldenChips();
		getTableEngine().showLastBets();
		enableBets(true);
		showBetButtons();
	}

	/**
	 * Golden chips always pass, because they take nothing from the balance. A regular chip is
	 * checked against the bottom panel total plus its own value.
	 */
	protected boolean checkBalance(BetArea bet, Chip chip) {
		return chip instanceof GoldenChip || getTableEngine().checkBalance(bottomPanel.getTotalBet() + chip.getValue());
	}

	/**
	 * A maximum of zero or less means no cap. Example: max 1000, current 800, chip 300 gives 1100
	 * > 1000, so the method shows the formatted maximum in a message and returns false.
	 */
	protected boolean checkMaxBet(BetArea bet, int chip) {
		boolean ok = false;
		if (bet.getLimits().getMax() > 0 && bet.getValue() + chip > bet.getLimits().getMax()) {
			String maxBet = userContext.getMoneyFormatter().formatAmount(bet.getLimits().getMax());
			messenger.sendInfoMessageRequest(CommonUtils.getText(CommonConsts.Text.LIMIT_EXCEEDED_MSG, maxBet), null);
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * Stops at the first area over its limit, so at most one limit message appears per action. An
	 * empty collection passes.
	 */
	protected boolean checkMaxBets(Collection<BetArea> bets, Converter<BetArea, Integer> valueConverter) {
		boolean ok = true;
		for (BetArea bet : bets) {
			if (!checkMaxBet(bet, valueConverter.convert(bet))) {
				ok = false;
				break;
			}
		}
		return ok;
	}

	protected boolean checkBet(BetArea bet, Chip chip) {
		return checkBalance(bet, chip) && checkMaxBet(bet, chip.getValue());
	}

	/**
	 * Passes only when the golden panel holds each requested value in at least the requested
	 * count. Example: a request of {100: 2} fails when the panel has one 100 chip or none.
	 */
	protected boolean checkGoldenChips(Map<Integer, Integer> goldenChips) {
		boolean ok = true;
		for (Integer chipValue : goldenChips.keySet()) {
			GoldenChip chip = gChipsPanel.getChip(chipValue);
			if (chip == null || chip.getAmount() < goldenChips.get(chipValue)) {
				ok = false;
				break;
			}
		}
		return ok;
	}

	/**
	 * Group areas are expanded into their member areas first, and areas whose total comes out as
	 * zero are dropped. The balance check counts only regular money. When golden chips are short,
	 * the user may place the whole total as regular money instead. Otherwise the per-area maximums
	 * are checked, the golden chips are taken from the panel and the bets are made. Every failure
	 * reports onFailure(null).
	 */
	protected void increaseBets(Collection<BetArea> origBets,
								Converter<BetArea, Integer> totalConverter,
								Converter<BetArea, Integer> regularConverter,
								Converter<BetArea, List<Integer>> goldenConverter,
								boolean animate,
								Callback<Collection<BetArea>> callback) {
		List<BetArea> bets = new ArrayList<BetArea>();
		for (BetArea bet : origBets) {
			if (bet instanceof IGroupBetArea) {
				bets.addAll(((IGroupBetArea) bet).getBets());
			} else {
				bets.add(bet);
			}
		}
		List<BetArea> result = new ArrayList<BetArea>();
		// calculate total bet value
		int totalValue = 0;
		int regularValue = 0;
		Map<Integer, Integer> goldenChips = new HashMap<>();
		for (BetArea bet : bets) {
			int total = totalConverter.convert(bet);
			if (total == 0) continue;
			result.add(bet);
			totalValue += total;
			regularValue += regularConverter.convert(bet);
			GoldenChipsPanel.groupChips(goldenConverter.convert(bet), goldenChips);
		}
		if (!getTableEngine().checkBalance(bottomPanel.getRegularBet() + regularValue)) {
			callback.onFailure(null);
		} else if (!checkGoldenChips(goldenChips)) {
			final int totalBet = totalValue;
			view.messageBox().confirm(CommonUtils.getText(CommonConsts.Text.NO_SUITABLE_GC), new ClickHandler() {
				public void onClick() {
					// This path places golden amounts as regular money, so the balance check uses
					// the full total instead of the regular sum. Regular and total are both raised
					// by that total, and the golden converter is EMPTY_GOLDEN.
					if (getTableEngine().checkBalance(bottomPanel.getRegularBet() + totalBet) &&
							checkMaxBets(result, totalConverter)) {
						updateBottomPanel(totalBet, totalBet);
						makeBets(result, totalConverter, BetConverter.EMPTY_GOLDEN, animate, callback);
					} else {
						callback.onFailure(null);
					}
				}
			}, new ClickHandler() {
				public void onClick() {
					callback.onFailure(null);
				}
			});
		} else if (checkMaxBets(result, totalConverter)) {
			updateBottomPanel(regularValue, totalValue);
			makeBets(result, regularConverter, goldenConverter, animate, callback);
			// The golden chips leave the panel only on this path, once every check has passed.
			gChipsPanel.withdraw(goldenChips);
		} else {
			callback.onFailure(null);
		}
	}

	/**
	 * Adds amounts to each area's chip stack with the update flag false, so an area is refreshed
	 * only when updateBet runs after its animation lands. Buttons stay disabled until the caller's
	 * callback re-enables them. The last-bet display is hidden while the new chips are placed.
	 */
	protected void makeBets(Collection<BetArea> bets,
							Converter<BetArea, Integer> regularConverter,
							Converter<BetArea, List<Integer>> goldenConverter,
							boolean animate,
							final Callback<Collection<BetArea>> callback
	) {
		enableButtons(false);
		getTableEngine().hideLastBets();
		// The counter is one below the number of run() calls, since each bet calls run() exactly
		// once; with no bets it runs once after the loop. performClearBet uses the same one-below
		// pattern.
		final DelayedHandler finishHandler = new DelayedHandler(bets.size() - 1) {
			@Override
			public void onFinish() {
				callback.onSuccess(bets);
			}
		};
		for (final BetArea bet : bets) {
			final int regular = regularConverter.convert(bet);
			final List<Integer> golden = goldenConverter.convert(bet);
			bet.getChips().addRegular(regular, false);
			bet.getChips().addGoldenChips(golden, false);
			for (Integer chipValue : golden) {
				// Each golden chip placed is logged once, with its value divided by 100.
				Analytics.log("Golden Chip", "Bet", chipValue / 100f);
			}
			Runnable betAction = new Runnable() {
				@Override
				public void run() {
					updateBet(bet);
					finishHandler.run();
				}
			};
			if (animate && !settings.isTurbo()) {
				// A temporary stack with the same contents provides the widget that flies to the
				// area. The area's own stack has already been filled above.
				ChipStack stack = new ChipStack();
				stack.setRegularValue(regular, false);
				stack.setGoldenChips(golden, false);
				animateBet(bet, null, stack.getTopChip(), false, betAction);
			} else {
				betAction.run();
			}
		}
		if (bets.isEmpty()) {
			finishHandler.run();
		}
	}

	/**
	 * Moves a chip between the source chip and the area's top chip position. With clear set, the
	 * start and end points and scales are swapped so the chip flies back to the panel. With a null
	 * source, the selected chip is used; with a null moving widget, the area's own top chip moves.
	 */
	protected void animateBet(BetArea bet, Widget fromChip, Widget animated, boolean clear, Runnable betAction) {
		Widget widget = fromChip == null ? getChip() : fromChip;
		Widget movingWidget = animated == null ? bet.getChips().getTopChip() : animated;
		IPoint fromPos = widget.localToScene(new Point(0, 0));
		IPoint toPos = bet.getChips().getTopChipPosition();
		float fromScale = config.getChips().getDefaultChipScale();
		float toScale = config.getChips().getPlacedChipScale();
		getAnimator().moveChip(
				clear ? toPos : fromPos,
				clear ? fromPos : toPos,
				movingWidget,
				clear ? toScale : fromScale,
				clear ? fromScale : toScale, betAction);
	}

	protected void updateBet(BetArea bet) {
		bet.update();
		if (bet.getView().getHighlight() != null) {
			// The highlight shows only on empty areas, so it disappears once the area holds chips.
			bet.getView().getHighlight().setVisible(bet.isEmpty());
		}
	}

	/**
	 * Both arguments are deltas. Negative values, as performClearBet passes, lower the figures.
	 */
	protected void updateBottomPanel(int regular, int total) {
		bottomPanel.setRegularBet(bottomPanel.getRegularBet() + regular);
		bottomPanel.setTotalBet(bottomPanel.getTotalBet() + total);
	}

	protected void enableButtons(boolean enable) {
		for (ButtonWidget button : view.buttons()) {
			button.setEnabled(enable);
		}
	}

	protected void hideButtons() {
		for (ButtonWidget widget : view.buttons()) {
			widget.setVisible(false);
		}
	}

	/**
	 * Shows one button set. An area with bets gets deal and clear. Saved last bets with no current
	 * ones get rebet and rebet-and-deal. Otherwise only deal shows. Every button is hidden and
	 * enabled first.
	 */
	protected void showBetButtons() {
		hideButtons();
		enableButtons(true);
		if (getTableEngine().hasBets()) {
			view.dealButton().setVisible(true);
			view.clearButton().setVisible(true);
		} else if (getTableEngine().hasLastBets()) {
			view.rebetButton().setVisible(true);
			view.rebetDealButton().setVisible(true);
		} else {
			view.dealButton().setVisible(true);
		}
	}

	// hides round buttons that would overlap the expanded chip panels
	protected void updateRoundButtons() {
		// sizeDiff is how far the expanded panel is wider than its inner panel. The left edge
		// moves back by the shifts of both panels. Example: sizeDiff 200, shift ratio 0.5, no
		// golden panel and panel x 500 give leftX 400. With the golden inner panel at 600, rightX
		// is 600 + 200 - 100 = 700, and any visible button overlapping x 400 to 700 is hidden.
		int sizeDiff = chipsPanel.getWidth() - chipsPanel.getChipsPanel().width();
		int posDiff = (int) (sizeDiff * config.getChips().getChipsPanelShiftRatio());
		int gSize = gChipsPanel.getWidth();
		int gPosDiff;
		// An empty golden panel has width zero and adds no shift.
		if (gSize == 0) {
			gPosDiff = 0;
		} else {
			gPosDiff = (int) ((gSize - gChipsPanel.getChipsPanel().width()) * config.getChips().getChipsPanelShiftRatio());
		}
		float[] buf = new float[2];
		chipsPanel.getChipsPanel().localToScene(0, 0, buf);
		int leftX = (int) buf[0] - posDiff - gPosDiff;
		gChipsPanel.getChipsPanel().localToScene(0, 0, buf);
		int rightX = (int) buf[0] + sizeDiff - posDiff - gPosDiff + gSize;
		for (ButtonWidget button : view.buttons()) {
			if (button.isVisible()) {
				button.localToScene(0, 0, buf);
				if (buf[0] + button.width() > leftX && buf[0] < rightX) {
					button.setVisible(false);
				}
			}
		}
	}

	protected void enableBets(boolean enable) {
		for (BetArea bet : getTableEngine().getBets()) {
			bet.setEnabled(enable);
		}
	}

	public void updateGoldenChips() {
		messenger.getGoldenChips(
				new Handler<Map<Integer, Integer>>() {
					@Override
					public void handle(Map<Integer, Integer> goldenChips) {
						updateGoldenChips(goldenChips);
					}
				});
	}

	public void updateGoldenChips(Map<Integer, Integer> goldenChips) {
		if (bottomPanel.getTotalBet() == bottomPanel.getRegularBet()) {
			gChipsPanel.updateChips(goldenChips);
			if (chipsPanel.isVisible() && !gChipsPanel.isEmpty()) {
				gChipsPanel.show();
			}
		}
	}

	protected void configureView() {
		handlers.add(view.dealButton().addClickHandler(new ClickHandler() {
			public void onClick() {
				Analytics.log("Spin", "Click", bottomPanel.getTotalBet() / 100f);
				deal();
			}
		}));
		handlers.add(view.clearButton().addClickHandler(new ClickHandler() {
			public void onClick() {
				clearBets();
			}
		}));
		handlers.add(view.rebetButton().addClickHandler(new ClickHandler() {
			public void onClick() {
				rebet(false);
			}
		}));
		handlers.add(view.rebetDealButton().addClickHandler(new ClickHandler() {
			public void onClick() {
				rebet(true);
			}
		}));
		// A click places the currently selected chip. Holding the area clears it, but only when a
		// positive hold delay is configured.
		for (final BetArea bet : getTableEngine().getBets()) {
			handlers.add(bet.getView().getArea().addClickHandler(new ClickHandler() {
				public void onClick() {
					placeBet(bet, getChip(), true);
				}
			}));
			if (config.getChips().getHoldDelay() > 0) {
				bet.getView().getArea().setHoldHandler(new HoldHandler() {
					public void onHold() {
						clearBet(bet);
					}
				}, config.getChips().getHoldDelay());
			}
		}

		handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, this));
		handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));

		handlers.add(view.cancelButton().addClickHandler(new ClickHandler() {
			public void onClick() {
				GameContext.audio().playNonStack(Sound.BUTTON_SOUND.getId());
				messenger.sendGoToPageRequest("lobby");
			}
		}));
		handlers.add(view.joinButton().addClickHandler(new ClickHandler() {
			public void onClick() {
				GameContext.audio().playNonStack(Sound.BUTTON_SOUND.getId());
				view.selectLimitsPanel().setVisible(false);
				// The selected table row becomes the current limits index. A mode switch event
				// with the unchanged game mode then applies the new limits.
				limits.setCurrentLimitsIndex(view.selectLimitTable().getSelectedRowIndex());
				view.selectLimitTable().hideTable();
				GameContext.eventBus().fireEvent(new SwitchGameModeEvent(userContext.getGameMode()));
			}
		}));
		view.selectLimitsPanel().setPropagative(false);
		// Linked both ways, so a selection or expansion in either panel clears or minimises the
		// other.
		linkChipPanels(chipsPanel, gChipsPanel);
		linkChipPanels(gChipsPanel, chipsPanel);
		gChipsPanel.emptyProperty().addListener(new InvalidationListener<BooleanProperty>() {
			@Override
			public void invalidated(BooleanProperty property) {
				// When the golden panel runs out of chips, a regular chip is selected again, so a
				// click on a bet area still has a chip to place.
				if (property.getValue()) {
					chipsPanel.selectDefaultChip();
				}
			}
		});

		chipsPanel.sizeProperty().addListener(new ChipPanelSizeListener(false));
		gChipsPanel.sizeProperty().addListener(new ChipPanelSizeListener(true));

		UpdateEvent.Handler chipsUpdateHandler = new UpdateEvent.Handler() {
			@Override
			public void handle(UpdateEvent event) {
				// While either panel is expanded, only buttons under it are hidden. Once both are
				// collapsed, the full button set is rebuilt.
				if (chipsPanel.isExpanded() || gChipsPanel.isExpanded()) {
					updateRoundButtons();
				} else {
					showBetButtons();
				}
			}
		};
		chipsPanel.addEventHandler(UpdateEvent.Handler.class, chipsUpdateHandler);
		gChipsPanel.addEventHandler(UpdateEvent.Handler.class, chipsUpdateHandler);

		view.gcPopup().setPropagative(false);
		view.gcInfo().setPropagative(false);
		handlers.add(view.gcPopupCloseButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick() {
				showGCPopup(false);
			}
		}));
		handlers.add(view.gcPopupInfoButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick() {
				showGCPopup(false);
				showGCInfo(true);
			}
		}));
		handlers.add(view.gcInfoCloseButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick() {
				showGCInfo(false);
			}
		}));
	}

	/**
	 * A selected index of -1 means nothing is selected. Selecting anything in master clears
	 * slave's selection, and expanding master minimises slave.
	 */
	protected void linkChipPanels(final AbstractChipsPanel master, final AbstractChipsPanel slave) {
		master.getSelectedIndexProperty().addListener(new InvalidationListener<IntegerProperty>() {
			@Override
			public void invalidated(IntegerProperty property) {
				if (property.getValue() != -1) {
					slave.setSelectedIndex(-1);
				}
			}
		});
		master.expandedProperty().addListener(new InvalidationListener<BooleanProperty>() {
			@Override
			public void invalidated(BooleanProperty property) {
				if (property.getValue()) {
					slave.minimize();
				}
			}
		});
	}

	protected void configurePlatform() {
		handlers.add(GameContext.eventBus().addHandler(PaytableHandler.class, this));
		handlers.add(GameContext.eventBus().addHandler(CloseSceneEvent.CloseSceneHandler.class, this));
		handlers.add(GameContext.eventBus().addHandler(CloseButtonEvent.Handler.class, new CloseButtonEvent.Handler() {
			@Override
			public void handle(CloseButtonEvent event) {
				// The platform close button is used only to close help. Without an open help view
				// it does nothing here.
				if (iFrame != null && iFrame.isOpened()) {
					hideHelpPanel();
				}
			}
		}));
		// The help and settings handlers are registered only when the configuration enables those
		// features, so events for a disabled feature find no handler here.
		if (config.isHelpEnabled()) {
			handlers.add(GameContext.eventBus().addHandler(HelpPanelHandler.class, this));
		}
		if (config.isSettingsEnabled()) {
			handlers.add(GameContext.eventBus().addHandler(ShowSettingsHandler.class, new ShowSettingsHandler() {
				@Override
				public void handle() {
					settings.show();
				}
			}));
		}
		handlers.add(GameContext.eventBus().addHandler(InsufficientBalanceHandler.class, new InsufficientBalanceHandler() {
			@Override
			public void insufficientBalance(long bet) {
				messenger.sendInsufficientBalanceRequest(bet);
			}
		}));
		handlers.add(GameContext.eventBus().addHandler(GoldenChipsInfoEvent.Handler.class, new GoldenChipsInfoEvent.Handler() {
			@Override
			public void handle(GoldenChipsInfoEvent event) {
				showGCPopup(true);
			}
		}));
		handlers.add(GameContext.eventBus().addHandler(GoldenChipsUpdateEvent.Handler.class, new GoldenChipsUpdateEvent.Handler() {
			@Override
			public void handle(GoldenChipsUpdateEvent event) {
				updateGoldenChips(event.getGoldenChips());
			}
		}));
	}

	protected void configureLogic() {
		handlers.add(GameContext.eventBus().addHandler(UpdateBalanceEvent.Handler.class, new UpdateBalanceEvent.Handler() {
			@Override
			public void handle(UpdateBalanceEvent event) {
				updateBalance(event.isSpin());
			}
		}));
		handlers.add(GameContext.eventBus().addHandler(DragDropHandler.class, getDragDropHandler()));
	}

	protected DragDropHandler getDragDropHandler() {
		return new DragDropHandler() {
			@Override
			public void startDrag(Object dragItem) {
				enableButtons(false);
			}

			@Override
			public void move(Object dragItem, InteractionEvent event) {
			}

			// Buttons come back on every drop, even without a target. The first area hit gets the
			// chip, placed without animation; a cancelled drag has no point and hits none.
			@Override
			public void drop(Object dragItem, InteractionEvent event) {
				enableButtons(true);
				BetArea target = null;
				for (BetArea betArea : getTableEngine().getBets()) {
					if (event != null && betArea.getView().getArea().hitTest(event)) {
						target = betArea;
						break;
					}
				}
				if (target != null && dragItem != null && dragItem instanceof Chip) {
					placeBet(target, (Chip) dragItem, false);
				}
			}
		};
	}

	/**
	 * Groups a flat list of chip values into value and count pairs. Example: [100, 100, 500]
	 * becomes entries (100, 2) and (500, 1). An empty list gives a request with an empty list.
	 */
	public GoldenChipsRequestData gcToServerBet(List<Integer> goldenChips) {
		GoldenChipsRequestData data;
		if (goldenChips.isEmpty()) {
			data = new GoldenChipsRequestData(Collections.<GoldenChipRequestData>emptyList());
		} else {
			Map<Integer, Integer> gc = GoldenChipsPanel.groupChips(goldenChips, null);
			List<GoldenChipRequestData> serverBet = new ArrayList<>();
			for (Integer value : gc.keySet()) {
				serverBet.add(new GoldenChipRequestData(value.longValue(), gc.get(value).longValue()));
			}
			data = new GoldenChipsRequestData(serverBet);
		}
		return data;
	}

	/**
	 * Does the reverse of gcToServerBet. Each value is repeated count times, so (100, 2) becomes
	 * [100, 100]. A null response, a null list or an empty list gives an empty list.
	 */
	public List<Integer> serverBetToGC(GoldenChipsResponseData serverBet) {
		List<Integer> goldenChips;
		if (serverBet == null || serverBet.getGoldenChips() == null || serverBet.getGoldenChips().isEmpty()) {
			goldenChips = Collections.emptyList();
		} else {
			goldenChips = new ArrayList<Integer>();
			for (GoldenChipResponseData data : serverBet.getGoldenChips()) {
				for (int i = 0; i < data.getCount(); i++) {
					goldenChips.add(data.getValue().intValue());
				}
			}
		}
		return goldenChips;
	}

	protected void updateBalance(boolean spinAction) {
		messenger.sendSetBalanceRequest(userContext.getBalance().getAmount(), spinAction);
	}

	/**
	 * The platform UI state is sent as the opposite of show, so platform elements are hidden while
	 * the popup is visible.
	 */
	protected void showGCPopup(boolean show) {
		messenger.sendSetUiElementsStateRequest(null, !show);
		view.gcPopup().setVisible(show);
	}

	protected void showGCInfo(boolean show) {
		messenger.sendSetUiElementsStateRequest(null, !show);
		view.gcInfo().setVisible(show);
	}

	/**
	 * Only one help view can exist at a time. iFrame is set back to null in hideHelpPanel, or when
	 * the view cannot be created or opened.
	 */
	public void showHelpPanel() {
		if (iFrame != null) {
			Logger.warn("[BaseTableActivity] Help is already opened");
		} else {
			// The platform UI state is changed before the web view is created. The catch below
			// changes it back if creation fails.
			messenger.sendSetUiElementsStateRequest(false, false, true, true);
			String helpUrl = ((GameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getHelpUrl();
			// The domain parameter is always added, so the help URL always has a query string.
			helpUrl = helpUrl + "?" + UrlParams.getInstance().createDomainParam();
			final Resolution resolution = GameContext.resolution();
			try {
				iFrame = GameContext.webViewFactory().create(helpUrl, resolution.getWidth(), resolution.getHeight());
				iFrame.addHandler(new OnMessageHandler() {
					@Override
					public void onMessage(String message) {
						if ("close".equals(message)) {
							hideHelpPanel();
						} else if ("general".equals(message)) {
							messenger.showCloseButton(true);
						}
					}
				});
				// Once the page loads, it receives one semicolon-separated message: the background
				// image path, screen height, formatted minimum and maximum bets, and the bet panel
				// state. Version and build fields are added only when both config values exist.
				// The build field is "20" followed by the first nine characters of the build time.
				iFrame.addHandler(new OnLoadHandler() {
					@Override
					public void onLoad() {
						Jmm jmm = GameContext.get("jmm");
						Slice slice = jmm.getSlices().get("main_background");
						String url = "../" + slice.getImageResources().getFirst().getUrl();
						long minBet = userContext.getGameData().getLimits().getMinBet();
						long maxBet = userContext.getGameData().getLimits().getMaxBet();
						String sMinBet = String.valueOf(userContext.getMoneyFormatter().formatAmount(minBet));
						String sMaxBet = String.valueOf(userContext.getMoneyFormatter().formatAmount(maxBet));
						String betPanelState = "visible";
						String params = url + ";" + resolution.getHeight() + ";" + sMinBet + ";" + sMaxBet + ";" + betPanelState;
						String gameVersion = config.getGameBuildVersion();
						String buildDateTime = config.getGameBuildTime();
						if (gameVersion != null && buildDateTime != null) {
							params += ";game_version=" + gameVersion;
							params += ";game_build=20" + buildDateTime.substring(0, 9);
							params += ";game_info_visible=" + config.isHelpGameInfoVisible();
						} else {
							params += ";game_info_visible=false";
						}
						iFrame.sendMessage(params);
					}
				});
				iFrame.open();
				// The game's root panel is hidden while help covers the screen, and hideHelpPanel
				// shows it again.
				view.rootPanel().setVisible(false);
				messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Help.id());
			} catch (Exception e) {
				Logger.warn("[BaseTableActivity] Can't create webView", e);
				// The platform UI hidden above comes back, and help may be opened again.
				messenger.sendSetUiElementsStateRequest(true, true, true, true);
				iFrame = null;
			}
		}
	}

	protected void hideHelpPanel() {
		// The close button is turned off even when no help is open.
		messenger.showCloseButton(false);
		if (iFrame == null) {
			Logger.warn("[BaseTableActivity] Help is not opened");
		} else {
			GoogleAnalyticsHelper.getInstance().googleAnalytics("Help_Close", "Clicked");
			view.rootPanel().setVisible(true);
			iFrame.close();
			messenger.sendSetUiElementsStateRequest(true, true, true, true);
			iFrame = null;
			messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
		}
	}

	public void showPayTable() {
		paytable.show();
	}

	/**
	 * Only the help view is resized here.
	 */
	public void resizeScreen(int width, int height) {
		if (iFrame != null)
			iFrame.setSize(width, height);
	}

	protected ISettings createSettingsController() {
		return new DefaultSettings();
	}

	protected Paytable createPaytableController() {
		return new Paytable(view);
	}

	protected ChipsPanel createChipsPanel() {
		return new ChipsPanel(view);
	}

	protected GoldenChipsPanel createGoldenChipsPanel() {
		return new GoldenChipsPanel(view);
	}

	protected BottomPanel createBottomPanel() {
		return new BottomPanel(view);
	}

	/**
	 * Nothing is saved when there is no user name, because the key cannot be built.
	 */
	public void saveItem(String key, String value) {
		key = updateStorageKey(key);
		if (key != null) {
			storage.setItem(key, value);
		}
	}

	public String getItem(String key) {
		key = updateStorageKey(key);
		return key != null ? storage.getItem(key) : null;
	}

	/**
	 * Builds the key from the user name, the game code and the given key, so each user and game
	 * gets its own stored values. Returns null when the user name is null.
	 */
	protected String updateStorageKey(String key) {
		return userContext.getLoginData().getUserName() != null ? userContext.getLoginData().getUserName() + "_" +
				userContext.getGameData().getGameCode() + "_" + key : null;
	}

	@Override
	public void reset() {
		// Every recorded registration is removed and the list is cleared, so a second reset has
		// nothing left to remove.
		for (HandlerRegistration registration : handlers) {
			registration.removeHandler();
		}
		handlers.clear();

		if (iFrame != null && iFrame.isOpened()) {
			iFrame.close();
		}
		WidgetUtils.destroyView(view);
	}

	@Override
	public void handle(CloseSceneEvent event) {
		if (iFrame != null && iFrame.isOpened()) {
			hideHelpPanel();
		}
	}

	/**
	 * Returns false for code 108, any code from 710 to 729 inclusive, and codes 737 and 738. Every
	 * other code counts as fatal. Example: 720 gives false and 730 gives true.
	 */
	protected boolean isFatalError(int errorCode) {
		return errorCode != 108
				&& !(errorCode >= 710 && errorCode <= 729)
				&& errorCode != 737
				&& errorCode != 738;
	}

	/**
	 * Called from the base constructor after the view, platform and logic handlers are set up.
	 */
	protected abstract void configureLimits();

	/**
	 * Called before any panel is built, and its result is stored in GameContext as the engine. The
	 * override must work before the subclass's field initializers have run.
	 */
	protected abstract TableEngine getTableEngine();

	protected abstract TableAnimator getAnimator();

	/**
	 * The callback's done should follow a started round, which saves the bets. Its error triggers
	 * cancelDealing, which gives back the regular bet and brings betting back.
	 */
	protected abstract void startDealing(ResultCallback<Object> afterBet);

	/**
	 * Shifts both inner panels left by a ratio of each width change, so an expanding panel grows
	 * in both directions. The fractional part of each shift is kept in delta and added to the next
	 * one. Example: ratio 0.5 and two growths of 5 give shifts of 2 and 3, since 2.5 leaves 0.5
	 * carried over.
	 */
	private class ChipPanelSizeListener implements ChangeListener<IPoint> {

		private float delta;
		private boolean golden;

		public ChipPanelSizeListener(boolean golden) {
			this.golden = golden;
		}

		@Override
		public void changed(ObservableValue<? extends IPoint> observable, IPoint oldVal, IPoint newVal) {
			if (newVal != null && oldVal != null) {
				int sizeDiff = newVal.x() - oldVal.x();
				float posDiff = sizeDiff * config.getChips().getChipsPanelShiftRatio() + delta;
				delta = posDiff - (int) posDiff;
				chipsPanel.getChipsPanel().setPosition(
						chipsPanel.getChipsPanel().x() - (int) posDiff,
						chipsPanel.getChipsPanel().y());
				PanelWidget goldenPanel = gChipsPanel.getChipsPanel();
				int x = gChipsPanel.getChipsPanel().x();
				// When the regular panel changes width, the golden panel also moves by that
				// change, since it sits to the right. When the golden panel itself changes, it
				// moves only by the shared shift.
				if (golden) {
					sizeDiff = 0;
				}
				goldenPanel.setPosition(x + sizeDiff - (int) posDiff, gChipsPanel.getChipsPanel().y());
			}
		}
	}

}
