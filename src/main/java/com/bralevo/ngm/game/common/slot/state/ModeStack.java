/*
 * Wraps a Stack of game modes. push, pop and peek work on the top, and pop and peek return null
 * when the stack is empty. Iteration runs from top to bottom, while the class lookups scan from
 * bottom to top and match exact classes only.
 */
package com.bralevo.ngm.game.common.slot.state;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

/**
 * Stack structure for handling {@link IGameMode}s.
 */
public class ModeStack implements Iterable<IGameMode> {

    /**
     * Index 0 is the bottom; push appends, so the top is the last element.
     */
    private final Stack<IGameMode> modes = new Stack<IGameMode>();

    public void push(IGameMode mode) {
        modes.push(mode);
    }

    public IGameMode pop() {
        // Returns null on an empty stack where Stack.pop would throw EmptyStackException.
        return modes.isEmpty() ? null : modes.pop();
    }

    public IGameMode peek() {
        return modes.isEmpty() ? null : modes.peek();
    }

    public int size() {
        return modes.size();
    }

    public boolean remove(IGameMode mode) {
        // Removes the first element equal to mode, counted from the bottom.
        return modes.remove(mode);
    }

    /**
     * Iterates from the top of the stack to the bottom.
     */
    @Override
    public Iterator<IGameMode> iterator() {
        return new Iterator<IGameMode>() {

            // Starts past the last element and walks backward, so the first element returned is
            // the top.
            private ListIterator<IGameMode> iter = modes.listIterator(modes.size());

            @Override
            public boolean hasNext() {
                return iter.hasPrevious();
            }

            @Override
            public IGameMode next() {
                return iter.previous();
            }

            @Override
            public void remove() {
                // Deletes the element last returned by next, which lets callers remove entries
                // while iterating.
                iter.remove();
            }
        };
    }

    public boolean hasMode(Class<?> clazz) {
        for (IGameMode mode : modes) {
            // Exact class match, so subclasses of clazz are not found.
            if (mode.getClass().equals(clazz))
                return true;
        }
        return false;
    }

    public <T> T getMode(Class<T> clazz) {
        for (IGameMode mode : modes) {
            // Unchecked cast that returns the bottom-most exact match.
            if (mode.getClass().equals(clazz))
                return (T) mode;
        }
        return null;
    }

    public boolean remove(Class<?> clazz) {
        for (int i = 0; i < modes.size(); i++) {
            IGameMode mode = modes.get(i);
            if (mode.getClass().equals(clazz)) {
                modes.remove(i);
                return true;
            }
        }
        return false;
    }

    public void clear() {
        modes.clear();
    }
}
