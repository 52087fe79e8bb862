// Stand-in for the maker's utilities: the listener lists the properties share.
package com.bralevo.utils.binding.properties;

import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.binding.listeners.InvalidationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of a property. P is the property's own class, which invalidation listeners
 * receive.
 */
abstract class BaseProperty<T, P> implements ObservableValue<T> {

    private final List<InvalidationListener<? super P>> invalidationListeners = new ArrayList<>();
    private final List<ChangeListener<? super T>> changeListeners = new ArrayList<>();

    public void addListener(InvalidationListener<? super P> listener) {
        invalidationListeners.add(listener);
    }

    @Override
    public void addListener(ChangeListener<? super T> listener) {
        changeListeners.add(listener);
    }

    /**
     * Tells the invalidation listeners, then the change listeners, each in the order they were
     * added. A listener added meanwhile counts from the next change.
     */
    @SuppressWarnings("unchecked")
    void notifyListeners(T oldValue, T newValue) {
        P self = (P) this;
        for (InvalidationListener<? super P> listener : new ArrayList<>(invalidationListeners)) {
            listener.invalidated(self);
        }
        for (ChangeListener<? super T> listener : new ArrayList<>(changeListeners)) {
            listener.changed(this, oldValue, newValue);
        }
    }
}
