package com.bralevo.ngm.game.common.core.requlation;

/**
 * Money format values the platform sends with its regulations. Each one stays null until the
 * platform sets it, and a null value leaves the configuration's default in use.
 */
public class MoneyFormat {

    private String currencyCode;
    private String currencySign;
    private String decimalSeparator;
    private String groupSeparator;
    private Boolean signPrefix;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public String getGroupSeparator() {
        return groupSeparator;
    }

    public void setGroupSeparator(String groupSeparator) {
        this.groupSeparator = groupSeparator;
    }

    public Boolean isSignPrefix() {
        return signPrefix;
    }

    public void setSignPrefix(Boolean signPrefix) {
        this.signPrefix = signPrefix;
    }
}
