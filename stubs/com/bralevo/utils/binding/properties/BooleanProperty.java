// Stand-in for the maker's utilities: a boolean that tells its listeners when it changes.
package com.bralevo.utils.binding.properties;

public class BooleanProperty extends BaseProperty<Boolean, BooleanProperty> {

    private boolean value;

    /** Starts false. */
    public BooleanProperty() {
        this(false);
    }

    public BooleanProperty(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    /** Setting the value it already has does nothing; a change calls invalidate(). */
    public void setValue(boolean value) {
        if (this.value != value) {
            this.value = value;
            invalidate();
        }
    }

    /**
     * Runs once after each change, with the new value already set, and tells the listeners. A
     * subclass that overrides it calls super to keep them told.
     */
    protected void invalidate() {
        notifyListeners(!value, value);
    }
}
