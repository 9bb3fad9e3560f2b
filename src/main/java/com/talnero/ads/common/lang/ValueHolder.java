package com.talnero.ads.common.lang;

/**
 * One value handed along: TaskRunnable hands its task to the main handler in one.
 */
public class ValueHolder<T> {
    private final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
