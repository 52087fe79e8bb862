/*
 * Constant converters that each read one bet figure from a BetArea, so a caller chooses a figure
 * by passing a converter. The LAST ones read the area's last bet as a total, a regular part or a
 * golden chip list. The CURRENT ones read the area's ChipStack, whose total is regular plus golden
 * value. EMPTY_GOLDEN always gives an empty list, and none of them keeps state.
 */
package com.bralevo.ngm.game.common.table.utils;

import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.utils.Converter;

import java.util.Collections;
import java.util.List;

public final class BetConverter {

	public static final Converter<BetArea, Integer> LAST_TOTAL = new Converter<BetArea, Integer>() {
		@Override
		public Integer convert(BetArea bet) {
			return bet.getLastBet();
		}
	};

	public static final Converter<BetArea, Integer> LAST_REGULAR = new Converter<BetArea, Integer>() {
		@Override
		public Integer convert(BetArea bet) {
			return bet.getLastRegularBet();
		}
	};

	public static final Converter<BetArea, List<Integer>> LAST_GOLDEN = new Converter<BetArea, List<Integer>>() {
		@Override
		public List<Integer> convert(BetArea bet) {
			return bet.getLastGoldenChips();
		}
	};

	public static final Converter<BetArea, Integer> CURRENT_TOTAL = new Converter<BetArea, Integer>() {
		@Override
		public Integer convert(BetArea bet) {
			return bet.getChips().getValue();
		}
	};

	public static final Converter<BetArea, Integer> CURRENT_REGULAR = new Converter<BetArea, Integer>() {
		@Override
		public Integer convert(BetArea bet) {
			return bet.getChips().getRegularValue();
		}
	};

	public static final Converter<BetArea, List<Integer>> CURRENT_GOLDEN = new Converter<BetArea, List<Integer>>() {
		@Override
		public List<Integer> convert(BetArea bet) {
			// This is ChipStack's copy or the immutable empty list, so changes to it never reach
			// the stack.
			return bet.getChips().getGoldenChips();
		}
	};

	public static final Converter<BetArea, List<Integer>> EMPTY_GOLDEN = new Converter<BetArea, List<Integer>>() {
		@Override
		public List<Integer> convert(BetArea bet) {
			// Shared and immutable, so callers must not add to it.
			return Collections.<Integer> emptyList();
		}
	};
	
	private BetConverter(){}
	
}
