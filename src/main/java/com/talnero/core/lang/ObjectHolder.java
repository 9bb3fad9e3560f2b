package com.talnero.core.lang;

/**
 * Carries one object, such as a finished task in a message to the main thread, until the receiver
 * takes it out and lets it go.
 */
public class ObjectHolder<T> {
    private volatile T value;

    public ObjectHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    public void release() {
        this.value = null;
    }
}
