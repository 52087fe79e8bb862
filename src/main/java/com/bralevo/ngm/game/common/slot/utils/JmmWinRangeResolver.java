/*
 * Maps a win amount to a one-based win range number, using thresholds parsed from text such as
 * "<10*lb" or "<=50*tb". Each text gives an operator, a multiplier naming either the bet per line
 * or the total bet, and an integer factor. getWinRange tests the ranges in list order and returns
 * the first one the win satisfies.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.game.common.slot.model.IBet;

import java.util.ArrayList;
import java.util.List;

public class JmmWinRangeResolver implements ISlotWinRangeResolver {

    /**
     * "<=" must be tried before "<". Otherwise "<=5*tb" would match "<" and leave "=5*tb", whose
     * pieces fail to parse, so the value would stay 0.
     */
    protected String[] ops = {"<=", "<"};

    public static final String LINE_BET = "lb";
    public static final String TOTAL_BET = "tb";

    protected List<WinRange> ranges = new ArrayList<>();

    public JmmWinRangeResolver(List<String> ranges) {
        loadRanges(ranges);
    }

    @Override
    public Integer getWinRange() {
        return null;
    }

    @Override
    public Integer getWinRange(IBet bet, long winSize) {
        // Zero or negative wins give 0. Otherwise the first matching range i gives i + 1, and a
        // win above every range gives size + 1. With "<5*tb", "<=20*tb" and total bet 10, win 30
        // gives 1, win 100 gives 2 and win 300 gives 3. A range with no multiplier is compared
        // against 0.
        if (winSize > 0) {
            int i = 0;
            for (i = 0; i < ranges.size(); i++) {
                WinRange range = ranges.get(i);
                long rangeValue = 0;
                if (LINE_BET.equals(range.getMultiplier()))
                    rangeValue = bet.getBetPerLine();
                else if (TOTAL_BET.equals(range.getMultiplier()))
                    rangeValue = bet.getTotalBet();
                if (compare(winSize, range.getValue() * rangeValue, range.getOperator())) {
                    return i + 1;
                }
            }
            return i + 1;
        } else {
            return 0;
        }
    }

    /**
     * An unrecognised operator never matches, so that range is passed over.
     */
    protected boolean compare(long winSize, long range, String op) {
        if (op.equals("<")) {
            return winSize < range;
        } else if (op.equals("<=")) {
            return winSize <= range;
        } else {
            return false;
        }
    }

    protected void loadRanges(List<String> rangeTexts) {
        for (int i = 0; i < rangeTexts.size(); i++) {
            WinRange winRange = new WinRange();
            String rangeText = rangeTexts.get(i);
            for (String op : ops) {
                if (rangeText.startsWith(op)) {
                    winRange.setOperator(op);
                    rangeText = rangeText.substring(op.length());
                    break;
                }
            }
            if (winRange.getOperator() == null) // If not detected - consider `less than or equal`
                winRange.setOperator(ops[0]);

            if (rangeText.indexOf(LINE_BET) > -1) {
                winRange.setMultiplier(LINE_BET);
            } else if (rangeText.indexOf(TOTAL_BET) > -1) {
                winRange.setMultiplier(TOTAL_BET);
            }

            // The text is split on '*'. Every piece that parses as an integer overwrites the
            // value, and other pieces such as "lb" are ignored, so "10*lb" yields value 10.
            for (String str : rangeText.split("[*]+")) {
                try {
                    winRange.setValue(Integer.valueOf(str));
                } catch (Exception e) {
                }
            }
            ranges.add(winRange);
        }
    }

    protected class WinRange {

        public WinRange() {
        }

        public WinRange(int value, String multiplier, String operator) {
            this.value = value;
            this.multiplier = multiplier;
            this.operator = operator;
        }

        private int value;
        private String multiplier;
        private String operator;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getMultiplier() {
            return multiplier;
        }

        public void setMultiplier(String multiplier) {
            this.multiplier = multiplier;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }
    }

}
