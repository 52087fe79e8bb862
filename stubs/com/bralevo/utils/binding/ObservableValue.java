// Stand-in for the maker's utilities: a value whose changes can be listened to.
package com.bralevo.utils.binding;

import com.bralevo.utils.binding.listeners.ChangeListener;

public interface ObservableValue<T> {

    T getValue();

    void addListener(ChangeListener<? super T> listener);
}
