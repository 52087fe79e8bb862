// Stand-in for the maker's utilities: a long that tells its listeners when it changes.
package com.bralevo.utils.binding.properties;

public class LongProperty extends BaseProperty<Number, LongProperty> {

    private long value;

    public LongProperty(long value) {
        this.value = value;
    }

    @Override
    public Long getValue() {
        return value;
    }

    /** Setting the value it already has does nothing; a change tells the listeners. */
    public void setValue(long value) {
        if (this.value != value) {
            long old = this.value;
            this.value = value;
            notifyListeners(old, value);
        }
    }
}
