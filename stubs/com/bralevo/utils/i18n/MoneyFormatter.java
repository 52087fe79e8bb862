// Stand-in for the maker's utilities: writes an amount of cents as money text.
package com.bralevo.utils.i18n;

import java.util.Map;

/**
 * Writes an amount given in cents with the currency sign, separators and sign position it was
 * built with. The rule:
 * <ul>
 * <li>the whole units are grouped by three with the group separator (none when it is null or
 * empty), then the decimal separator ("." when null) and the two cent digits follow;</li>
 * <li>when keepZeroDecimal is false, a whole amount leaves out the separator and "00";</li>
 * <li>the sign is codeToSign's entry for the currency code as given, else for the code in lower
 * case; with no entry the code itself is the sign, and with no code there is none;</li>
 * <li>signPrefix true (or null) puts the sign straight before the number, false puts it after the
 * number with one space between;</li>
 * <li>a negative amount starts with "-", before the sign.</li>
 * </ul>
 * For example 123456 gives "$1,234.56" with "$", ".", ",", prefix, and "1.234,56 €" with "€",
 * ",", ".", no prefix; 100000 with keepZeroDecimal false gives "$1,000"; -5 gives "-$0.05".
 */
public class MoneyFormatter {

    private final String sign;
    private final String decimalSeparator;
    private final String groupSeparator;
    private final boolean keepZeroDecimal;
    private final boolean signPrefix;

    public MoneyFormatter(Map<String, String> codeToSign, String decimalSeparator, String groupSeparator,
            String currencyCode, boolean keepZeroDecimal, Boolean signPrefix) {
        this.sign = findSign(codeToSign, currencyCode);
        this.decimalSeparator = decimalSeparator != null ? decimalSeparator : ".";
        this.groupSeparator = groupSeparator != null ? groupSeparator : "";
        this.keepZeroDecimal = keepZeroDecimal;
        this.signPrefix = signPrefix == null || signPrefix;
    }

    public String formatAmount(long cents) {
        String digits = Long.toString(cents);
        boolean negative = digits.startsWith("-");
        if (negative) {
            digits = digits.substring(1);
        }
        while (digits.length() < 3) {
            digits = "0" + digits;
        }
        String units = digits.substring(0, digits.length() - 2);
        String decimals = digits.substring(digits.length() - 2);

        StringBuilder number = new StringBuilder();
        for (int i = 0; i < units.length(); i++) {
            if (i > 0 && (units.length() - i) % 3 == 0) {
                number.append(groupSeparator);
            }
            number.append(units.charAt(i));
        }
        if (keepZeroDecimal || !decimals.equals("00")) {
            number.append(decimalSeparator).append(decimals);
        }

        String text;
        if (sign.isEmpty()) {
            text = number.toString();
        } else if (signPrefix) {
            text = sign + number;
        } else {
            text = number + " " + sign;
        }
        return negative ? "-" + text : text;
    }

    private static String findSign(Map<String, String> codeToSign, String currencyCode) {
        if (currencyCode == null) {
            return "";
        }
        String sign = null;
        if (codeToSign != null) {
            sign = codeToSign.get(currencyCode);
            if (sign == null) {
                sign = codeToSign.get(currencyCode.toLowerCase());
            }
        }
        return sign != null ? sign : currencyCode;
    }
}
