// Stand-in for the maker's utilities: told the old and the new value when an observable value changes.
package com.bralevo.utils.binding.listeners;

import com.bralevo.utils.binding.ObservableValue;

public interface ChangeListener<T> {

    void changed(ObservableValue<? extends T> observable, T oldValue, T newValue);
}
