// Stand-in for the maker's utilities: an int that tells its listeners when it changes.
package com.bralevo.utils.binding.properties;

public class IntegerProperty extends BaseProperty<Number, IntegerProperty> {

    private int value;

    public IntegerProperty(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    /** Setting the value it already has does nothing; a change calls fireChange(old, new). */
    public void setValue(int value) {
        if (this.value != value) {
            int old = this.value;
            this.value = value;
            fireChange(old, value);
        }
    }

    /**
     * Runs once after each change, with the new value already set, and tells the listeners. A
     * subclass that overrides it calls super to keep them told.
     */
    protected void fireChange(Number oldValue, Number newValue) {
        notifyListeners(oldValue, newValue);
    }
}
