// Stand-in for the maker's utilities: the player's balance in cents, with its currency.
package com.bralevo.utils.game.model.balance;

public class Balance {

    private long amount;
    private long lowBalance;
    private String currency;

    /** Sets the amount; the currency and low-balance level stay as they were. */
    public void init(long amount) {
        this.amount = amount;
    }

    /** Sets the amount and currency code; the low-balance level stays as it was. */
    public void init(long amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public void init(long amount, long lowBalance, String currency) {
        this.amount = amount;
        this.lowBalance = lowBalance;
        this.currency = currency;
    }

    public long getAmount() {
        return amount;
    }

    /** The currency code last given to init, or null before any. */
    public String getCurrency() {
        return currency;
    }

    /** Same as add(delta, true), so an override of add(long, boolean) sees every change. */
    public void add(long delta) {
        add(delta, true);
    }

    /**
     * Adds delta (negative to take away) to the amount. The apply flag is for overrides to act on;
     * this class changes the amount either way.
     */
    public void add(long delta, boolean apply) {
        amount += delta;
    }
}
