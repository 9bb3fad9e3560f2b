/*
 * Adapts any Java array, including primitive ones, to a forward-only Iterator by reading elements
 * reflectively by index, boxing primitives on the way out.
 */
package funu;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * Iterates over the elements of any array, primitive or not, via reflection.
 */
public class ArrayIterator implements Iterator<Object> {

    private final Object array;

    private int index = 0;

    public ArrayIterator(Object array) {
        // A null argument fails here with a NullPointerException from getClass.
        if (!array.getClass().isArray())
            throw new IllegalArgumentException("not an array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        // The length is read on every call rather than cached.
        return index < Array.getLength(array);
    }

    @Override
    public Object next() {
        // Nothing checks bounds first, so calling next past the end throws
        // ArrayIndexOutOfBoundsException from Array.get.
        return Array.get(array, index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }

}
