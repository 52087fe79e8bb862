/*
 * Describes a symbol by a numeric id, a payout id and three names: sysName, group and slice.
 */
package com.bralevo.ngm.game.common.slot.model;

public class Symbol {

    private int id;
    private int payoutId;
    private String sysName;
    private String group;
    private String slice;

    /**
     * The payout id defaults to the symbol id, so Symbol(7, ...) gets payoutId 7.
     */
    public Symbol(int id, String sysName, String group, String slice) {
        this(id, id, sysName, group, slice);
    }

    /**
     * @param payoutId The linked to id from payout information.
     */
    public Symbol(int id, int payoutId, String sysName, String group, String slice) {
        this.id = id;
        this.payoutId = payoutId;
        this.sysName = sysName;
        this.group = group;
        this.slice = slice;
    }

    public int getId() {
        return id;
    }

    /**
     * Returned boxed as Integer, but it is stored as an int, so the result is never null.
     */
    public Integer getPayoutId() {
        return payoutId;
    }

    public String getSysName() {
        return sysName;
    }

    public String getGroup() {
        return group;
    }

    public String getSlice() {
        return slice;
    }

    @Override
    public String toString() {
        return "[id: " + id + ", payoutId: " + payoutId + ", sysName: '" + this.sysName + "', group: '" + this.group + "', slice: '" + this.slice + "' ]";
    }
}
