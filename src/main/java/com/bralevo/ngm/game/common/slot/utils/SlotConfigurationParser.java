/*
 * Turns a slot game's JSON settings into a SlotGameConfiguration. getConfig makes a new
 * configuration on each call, and parse fills it in two steps: first the base class sections, then
 * each slot section in a fixed order. Each parseX method reads keys from the inherited gameConfig
 * and stores the results through setters. Later sections read values that earlier ones have
 * already stored on the same config object. Absent required sections go to missingPropertyError,
 * and absent optional keys get defaults written here.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.game.common.slot.engine.math.payout.OneSymbolPaytable;
import com.bralevo.ngm.game.common.slot.engine.math.payout.Payout;
import com.bralevo.ngm.game.common.slot.engine.math.payout.Paytable;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.ReelsRotationConfig;
import com.bralevo.ngm.game.common.slot.model.Symbol;
import com.bralevo.ngm.game.common.slot.model.SymbolAnimation;
import com.bralevo.ui.Direction;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SlotConfigurationParser extends ConfigurationParser {

	public SlotConfigurationParser(JsonObject gameConfig) {
		super(gameConfig);
	}

	@Override
	public SlotGameConfiguration getConfig() {
		SlotGameConfiguration config = new SlotGameConfiguration();
		parse(config);
		return config;
	}

	/**
	 * Order matters here. parseInitialBet reads the coins-multiplier flag set by parseSettings and
	 * the payline count set by parseLines. parseFreeSpins needs the scatter id from parseSymbols,
	 * and parseReelsRotationConfig needs the display width from parseDisplay.
	 */
	protected void parse(SlotGameConfiguration config) {
		// The base class fills its own fields before any slot-specific section runs.
		super.parse(config);

		parseSpecSymbolCombinations(config);
		parseSymbolAnimations(config);
		parseSettings(config);
		parseDisplay(config);
		parseSymbols(config);
		parseReels(config);
		parseLines(config);
		parseInitialBet(config);
		parsePaytable(config);
		parseFreeSpins(config);
		parseReelsRotationConfig(config);
		parseAnimationsSettings(config);
		parseTutorialPages(config);
		parseMarvelJackpotSettings(config);

	}

	private void parseSpecSymbolCombinations(SlotGameConfiguration config) {
		JsonArray combinationsJson = gameConfig.getArray("spec_symbol_combinations");
		// getInt yields an Integer; assigning it to int unboxes it, so an entry missing "symbol"
		// or "quantity" throws NullPointerException. A repeated symbol id keeps the last quantity.
		if (combinationsJson != null) {
			Map<Integer, Integer> combinations = new HashMap<>();
			for (int i = 0; i < combinationsJson.length(); i++) {
				JsonObject combination = combinationsJson.getObject(i);
				int id = combination.getInt("symbol");
				int quantity = combination.getInt("quantity");
				combinations.put(id, quantity);
			}
			config.setSpecSymbolCombinations(combinations);
		} else {
			missingPropertyError("spec_symbol_combinations");
		}
	}

	private void parseSymbolAnimations(SlotGameConfiguration config) {
		JsonArray animationsJson = gameConfig.getArray("symbol_animations");
		// The map is created before the null check, so a config without "symbol_animations" still
		// gets an empty map rather than null.
		Map<Integer, SymbolAnimation> animations = new HashMap<>();
		if (animationsJson != null) {
			for (int i = 0; i < animationsJson.length(); i++) {
				JsonObject animationJson = animationsJson.getObject(i);
				Integer symbolId = animationJson.getInt("symbol");

				if (symbolId == null) {
					missingPropertyError("symbol_animations - symbol");
				}
				String win = animationJson.getString("win");
				String substitute = animationJson.getString("substitute");
				String special = animationJson.getString("special");
				String feature = animationJson.getString("feature");
				String reelStop = animationJson.getString("reel_stop");
				SymbolAnimation animation = new SymbolAnimation(symbolId, win, substitute, special, feature, reelStop);
				// Animation names that are absent stay null inside SymbolAnimation, and a repeated
				// symbol id replaces the earlier animation.
				animations.put(symbolId, animation);
			}
		}
		config.setSymbolAnimations(animations);
	}

	private void parseSettings(SlotGameConfiguration config) {
		String param = gameConfig.getString("insufficient_balance_behavior");
		final SlotGameConfiguration.InsufficientBalanceBehavior insfBehavior;
		if (param != null) {
			// Enum.valueOf needs an exact constant name, so the value is upper-cased first ("spin"
			// becomes SPIN). An unknown name throws IllegalArgumentException.
			insfBehavior = SlotGameConfiguration.InsufficientBalanceBehavior.valueOf(param.toUpperCase());
		} else {
			insfBehavior = SlotGameConfiguration.InsufficientBalanceBehavior.SPIN;
		}
		config.setInsufficientBalanceBehavior(insfBehavior);

		final boolean coinsMultiplierSupported;
		if (gameConfig.containsKey("coins_multiplier_supported")) {
			coinsMultiplierSupported = gameConfig.getBoolean("coins_multiplier_supported");
		} else {
			coinsMultiplierSupported = false;
		}
		config.setCoinsMultiplierSupported(coinsMultiplierSupported);

		final boolean coinSizeSupported;
		if (gameConfig.containsKey("coin_size_supported")) {
			coinSizeSupported = gameConfig.getBoolean("coin_size_supported");
		} else {
			coinSizeSupported = true;
		}
		config.setCoinSizeSupported(coinSizeSupported);

		final boolean fixedLines;
		if (gameConfig.containsKey("fixed_lines")) {
			fixedLines = gameConfig.getBoolean("fixed_lines");
		} else {
			fixedLines = false;
		}
		config.setFixedLines(fixedLines);

		// When not set, bet-max follows fixed lines: with "fixed_lines": true and no
		// "bet_max_supported" key, bet-max is off.
		config.setBetMaxSupported(gameConfig.containsKey("bet_max_supported") ? gameConfig.getBoolean("bet_max_supported") : !fixedLines);
	}

	private void parseDisplay(SlotGameConfiguration config) {
		Integer height = gameConfig.getInt("display_height");
		if (height != null) {
			config.setDisplayHeight(height);
		} else {
			missingPropertyError("display_height");
		}
		Integer width = gameConfig.getInt("display_width");
		if (width != null) {
			config.setDisplayWidth(width);
		} else {
			missingPropertyError("display_width");
		}
		Integer reelStopLine = gameConfig.getInt("reel_stop_line");
		if (reelStopLine == null) {
			// With no "reel_stop_line" key the stop line is 1, and with no delay key the delay is
			// 250.
			reelStopLine = 1;
		}
		config.setReelStopLine(reelStopLine);
		Integer reelStopAnimationDelay = gameConfig.getInt("reel_stop_animation_delay");
		if (reelStopAnimationDelay == null) {
			reelStopAnimationDelay = 250;
		}
		config.setReelStopAnimationDelay(reelStopAnimationDelay);

		// SlotUtils checks this flag when it translates between UI symbol ids and payout ids.
		config.setCombinedSymbolsSupported(gameConfig.getBoolean("combined_symbols_supported"));

		config.setHideAnimatedSymbols(gameConfig.getBoolean("hide_animated_symbols"));
	}

	private void parseSymbols(SlotGameConfiguration config) {
		JsonArray symbols = gameConfig.getArray("symbols");
		if (symbols != null) {
			Map<Integer, Symbol> symbolsMap = new HashMap<>();
			for (JsonObject symbolJson : symbols) {
				Symbol symbol = createSymbol(symbolJson);
				// Symbols are keyed by their own id, so a repeated id replaces the earlier symbol.
				symbolsMap.put(symbol.getId(), symbol);
			}
			config.setSymbols(symbolsMap);
		} else {
			missingPropertyError("symbols");
		}

		Integer scatterSymbolId = gameConfig.getInt("scatter_symbol_id");
		// The scatter, wild and bonus ids are optional and may be stored as null. A null scatter
		// id stops parseFreeSpins from building the scatter paytable.
		config.setScatterSymbolId(scatterSymbolId);

		Integer wildSymbolId = gameConfig.getInt("wild_symbol_id");
		config.setWildSymbolId(wildSymbolId);

		Integer bonusSymbolId = gameConfig.getInt("bonus_symbol_id");
		config.setBonusSymbolId(bonusSymbolId);
	}

	private static Symbol createSymbol(JsonObject symbolJson) {
		Integer id = symbolJson.getInt("id");
		Integer payoutId = symbolJson.getInt("payout_id");
		String sysName = symbolJson.getString("sysname");
		String group = symbolJson.getString("group");
		String slice = symbolJson.getString("slice");
		// A symbol without "payout_id" pays as itself. For example, {id: 12, payout_id: 3} makes
		// symbol 12 pay like symbol 3, and SlotUtils maps between the two ids.
		if (payoutId == null) {
			payoutId = id;
		}
		if (group == null) {
			group = "";
		}
		return new Symbol(id, payoutId, sysName, group, slice);
	}

	private void parseReels(SlotGameConfiguration config) {
		JsonArray jsonReels = gameConfig.getArray("reels");
		if (jsonReels != null) {
			Map<String, List<Reel>> reelsMap = new HashMap<>();
			for (JsonObject jsonReel : jsonReels) {
				int[] symbols = getIntArray(jsonReel.getArray("symbols"));
				String type = jsonReel.getString("type");
				if (type == null) {
					missingPropertyError("reels type");
				}
				// Reels are grouped by their "type" string and keep JSON order within each group.
				// Entries typed "main", "main", "free" give main→[r0, r1] and free→[r2].
				List<Reel> reels = reelsMap.get(type);
				if (reels == null) {
					reels = new ArrayList<>();
					reelsMap.put(type, reels);
				}
				reels.add(new Reel(symbols));
			}
			config.setReels(reelsMap);
		} else {
			missingPropertyError("reels");
		}

	}

	private void parseLines(SlotGameConfiguration config) {
		JsonArray jsonPayLines = gameConfig.getArray("lines");
		if (jsonPayLines != null) {
			List<Payline> paylines = new ArrayList<>();
			int lineNumber = 1;
			for (JsonObject jsonPayLine : jsonPayLines) {
				JsonArray definition = jsonPayLine.getArray("definition");
				if (definition != null) {
					// A line definition is an array of int arrays, copied row by row into a jagged
					// int[][].
					int[][] paylineDefinition = new int[definition.length()][];
					for (int i = 0; i < definition.length(); i++) {
						paylineDefinition[i] = getIntArray(definition.getArray(i));
					}

					int paylineMultiplier = 1;
					if (jsonPayLine.containsKey("multiplier")) {
						paylineMultiplier = jsonPayLine.getInt("multiplier");
					}

					// Line numbers start at 1 and only count entries that have a definition, so
					// they stay consecutive even if an entry is skipped.
					Payline payline = new Payline(lineNumber, paylineDefinition, paylineMultiplier);
					paylines.add(payline);
					lineNumber++;
				} else {
					missingPropertyError("lines definition");
				}
			}
			config.setPaylines(paylines);
		} else {
			missingPropertyError("lines");
		}
	}

	private void parseInitialBet(SlotGameConfiguration config) {
		Integer curCoinsPerLine = gameConfig.getInt("coins_per_line");
		if (curCoinsPerLine == null) {
			curCoinsPerLine = 1;
		}
		config.setCoinsPerLine(curCoinsPerLine);

		Integer maxCoinsPerLine = gameConfig.getInt("max_coins_per_line");
		// A larger maximum is used only when the coins multiplier is on. With coins_per_line 2,
		// max_coins_per_line 10 and the multiplier off, the maximum becomes 2.
		if (maxCoinsPerLine != null && config.isCoinsMultiplierSupported()) {
			config.setMaxCoinsPerLine(maxCoinsPerLine);
		} else {
			config.setMaxCoinsPerLine(curCoinsPerLine);
		}

		Integer selLines = gameConfig.getInt("selected_lines");
		if (selLines == null) {
			// By default every parsed payline is selected, which relies on parseLines having
			// stored the payline list.
			selLines = config.getPaylines().size();
		}
		config.setSelectedLines(selLines);
	}

	private void parsePaytable(SlotGameConfiguration config) {
		JsonArray paytableJson = gameConfig.getArray("paytable");
		if (paytableJson != null) {
			Paytable paytable = new Paytable();
			for (JsonObject paytableEntry : paytableJson) {
				Integer symbolId = paytableEntry.getInt("symbol");
				Integer quantity = paytableEntry.getInt("quantity");
				Integer multiplier = paytableEntry.getInt("multiplier");
				// Regular paytable entries pay in proportion to the line bet.
				IPayout linePayout = new Payout(symbolId, quantity, multiplier, IPayout.Type.LINE_BET);
				paytable.addPayout(linePayout);
			}
			config.setPaytable(paytable);
		} else {
			missingPropertyError("paytable");
		}
	}

	private void parseFreeSpins(SlotGameConfiguration config) {
		JsonArray scatterPaytableJson = gameConfig.getArray("scatter_paytable");
		// The scatter table is built only when both the table and a scatter symbol id exist;
		// otherwise no scatter paytable is set.
		if (scatterPaytableJson != null && config.getScatterSymbolId() != null) {
			OneSymbolPaytable scatterPaytable = new OneSymbolPaytable();
			for (JsonObject paytableEntry : scatterPaytableJson) {
				Integer quantity = paytableEntry.getInt("quantity");
				Integer multiplier = paytableEntry.getInt("multiplier");

				// Every scatter entry uses the scatter symbol id and pays in proportion to the
				// total bet, unlike the line-bet paytable above.
				IPayout scatterPayout = new Payout(config.getScatterSymbolId(), quantity, multiplier, IPayout.Type.TOTAL_BET);
				scatterPaytable.addPayout(scatterPayout);
			}
			config.setScatterPaytable(scatterPaytable);
		}

		Integer freeSpinsTrigger = gameConfig.getInt("free_spins_trigger");
		// The free-spin values are optional and may be stored as null.
		config.setFreeSpinsTrigger(freeSpinsTrigger);

		Integer freeSpinsMultiplier = gameConfig.getInt("free_spins_multiplier");
		config.setFreeSpinsMultiplier(freeSpinsMultiplier);

		Integer freeSpinsCount = gameConfig.getInt("free_spins_count");
		config.setFreeSpinsCount(freeSpinsCount);

		Integer moreFreeSpinsCount = gameConfig.getInt("more_free_spins_count");
		config.setMoreFreeSpinsCount(moreFreeSpinsCount);
	}

	private void parseReelsRotationConfig(SlotGameConfiguration config) {
		// The default rotation is registered before the custom entries. It is therefore always
		// present, and custom entries fall back to its values.
		ReelsRotationConfig defaultConfig = new ReelsRotationConfig(config.getDisplayWidth());
		config.getReelsRotationConfigurations().put(ReelsRotationConfig.ReelConfig.DEFAULT.name(), defaultConfig);
		JsonArray reelsRotation = gameConfig.getArray("reels_rotation");

		if (reelsRotation != null) {
			for (JsonObject entry : reelsRotation) {
				// Ids are upper-cased, so "fast" and "FAST" refer to the same key and the later
				// entry wins. An entry with id "default" replaces the built-in default.
				String id = entry.getString("id").toUpperCase();

				List<Direction> directions = new LinkedList<>();
				JsonArray dirs = entry.getArray("directions");
				if (dirs != null) {
					for (int index = 0; index < dirs.length(); index++) {
						String directionName = dirs.getString(index);
						// A direction name that is not a Direction constant makes valueOf throw
						// IllegalArgumentException; LEFT or RIGHT reach the explicit rejection
						// below.
						Direction direction = Direction.valueOf(directionName.toUpperCase());
						if (direction == Direction.UP || direction == Direction.DOWN) {
							directions.add(direction);
						} else {
							throw new IllegalArgumentException("Only UP and DOWN directions are allowed for reels animation");
						}
					}
				} else {
					Logger.warn("Directions of reel config " + id + " was replaced by default values");
					directions.addAll(defaultConfig.getDirections());
				}

				final int upSpeed, downSpeed;
				JsonArray speeds = entry.getArray("speed");
				// "speed" must have exactly two items, in the order [up, down]; any other length
				// falls back to both default speeds.
				if (speeds != null && speeds.length() == 2) {
					upSpeed = speeds.getInt(0);
					downSpeed = speeds.getInt(1);
				} else {
					Logger.warn("Rotation speed of reel config " + id + " was replaced by default values");
					// The default config returns speeds as a non-int type, so they are cast down
					// to int.
					upSpeed = (int) defaultConfig.getSpeed(Direction.UP);
					downSpeed = (int) defaultConfig.getSpeed(Direction.DOWN);
				}

				final int firstReelDuration, nextReelStartDelay, nextReelStopDelay, anticipationTime;
				JsonArray times = entry.getArray("times");
				// "times" must have exactly four items, in this order: first reel duration, next
				// reel start delay, next reel stop delay, anticipation time. Any other length uses
				// all four defaults.
				if (times != null && times.length() == 4) {
					firstReelDuration = times.getInt(0);
					nextReelStartDelay = times.getInt(1);
					nextReelStopDelay = times.getInt(2);
					anticipationTime = times.getInt(3);
				} else {
					Logger.warn("Timings of reel config " + id + " was replaced by default values");
					firstReelDuration = defaultConfig.getFirstReelDuration();
					nextReelStartDelay = defaultConfig.getNextReelStartDelay();
					nextReelStopDelay = defaultConfig.getNextReelStopDelay();
					anticipationTime = defaultConfig.getAnticipationTime();
				}

				// The constructor takes the down speed before the up speed, the reverse of the
				// JSON order.
				ReelsRotationConfig reelsRotationConfig = new ReelsRotationConfig(firstReelDuration, nextReelStartDelay, nextReelStopDelay, anticipationTime, downSpeed, upSpeed, directions);
				config.getReelsRotationConfigurations().put(id, reelsRotationConfig);
			}
		}

	}

	private void parseAnimationsSettings(SlotGameConfiguration config) {
		int defaultWinAnimationDelay = 1_000;
		if (gameConfig.containsKey("animate_locked_reels")) {
			// Without the key, the setter is not called and the configuration keeps its own value.
			config.setAnimateLockedReels(gameConfig.getBoolean("animate_locked_reels"));
		}

		Integer allLinesDuration = gameConfig.getInt("all_lines_duration");
		// Defaults are 1000 for all lines, 800 for the line toggle and 1000 for the win animation
		// delay.
		config.setAllLinesDuration(allLinesDuration != null ? allLinesDuration : 1_000);

		Integer lineToggleDuration = gameConfig.getInt("line_toggle_duration");
		config.setLineToggleDuration(lineToggleDuration != null ? lineToggleDuration : 800);

		Integer winAnimationDelay = gameConfig.getInt("win_animation_delay");
		config.setWinAnimationDelay(winAnimationDelay != null ? winAnimationDelay : defaultWinAnimationDelay);
	}

	private void parseMarvelJackpotSettings(SlotGameConfiguration config) {
		// Unlike the flags in parseSettings, this is read without a containsKey check.
		boolean marvelJackpotSupported = gameConfig.getBoolean("marvel_jackpot_supported");
		config.setMarvelJackpotSupported(marvelJackpotSupported);
	}

}
