// Stand-in for the maker's utilities: an object value that tells its listeners when it changes.
package com.bralevo.utils.binding.properties;

public class ObjectProperty<T> extends BaseProperty<T, ObjectProperty<T>> {

    private T value;

    public ObjectProperty(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    /** A value equal to the current one (equals, or both null) does nothing; a change tells the listeners. */
    public void setValue(T value) {
        boolean same = this.value == null ? value == null : this.value.equals(value);
        if (!same) {
            T old = this.value;
            this.value = value;
            notifyListeners(old, value);
        }
    }
}
