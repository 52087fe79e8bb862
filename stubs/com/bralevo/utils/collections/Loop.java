// Stand-in for the maker's utilities: reads a list as a ring, so indexes wrap around its ends.
package com.bralevo.utils.collections;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class Loop {

    private Loop() {
    }

    /** The position of index in a ring of the given size: -1 is size - 1, size is 0. */
    private static int pos(int index, int size) {
        int pos = index % size;
        return pos < 0 ? pos + size : pos;
    }

    /** The element at index, wrapped into the list (index -1 is the last element). */
    public static <T> T get(int index, List<T> list) {
        return list.get(pos(index, list.size()));
    }

    /** Gives count positions of a ring of the given size, from start on, wrapped. */
    public static class LoopPosIterator implements Iterator<Integer> {

        private final int size;
        private final int count;
        private int next;
        private int given;

        public LoopPosIterator(int start, int count, int size) {
            this.size = size;
            this.count = count;
            this.next = start;
        }

        @Override
        public boolean hasNext() {
            return given < count;
        }

        @Override
        public Integer next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            int pos = pos(next, size);
            next++;
            given++;
            return pos;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /** Gives count elements of the list, from index start on, wrapped; start may be negative. */
    public static class LoopIterable<T> implements Iterable<T> {

        private final int start;
        private final int count;
        private final List<T> list;

        public LoopIterable(int start, int count, List<T> list) {
            this.start = start;
            this.count = count;
            this.list = list;
        }

        @Override
        public Iterator<T> iterator() {
            final Iterator<Integer> positions = new LoopPosIterator(start, count, list.size());
            return new Iterator<T>() {
                @Override
                public boolean hasNext() {
                    return positions.hasNext();
                }

                @Override
                public T next() {
                    return list.get(positions.next());
                }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException();
                }
            };
        }
    }
}
