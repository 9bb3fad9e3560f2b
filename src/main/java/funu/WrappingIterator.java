/*
 * Iterator adapter that passes hasNext and remove to a wrapped iterator and wraps each element
 * from next in a new ValueMatcher, returned as Describable.
 */
package funu;

import java.util.Iterator;

public class WrappingIterator<T> implements Iterator<Describable> {
    private Iterator<T> iterator;

    public WrappingIterator(Iterator<T> it) {
        this.iterator = it;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public void remove() {
        this.iterator.remove();
    }

    @Override
    public Describable next() {
        return new ValueMatcher<>(this.iterator.next());
    }
}
