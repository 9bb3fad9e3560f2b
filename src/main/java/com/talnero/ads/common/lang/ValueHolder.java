package com.talnero.ads.common.lang;

import com.talnero.core.lang.ObjectHolder;

/**
 * One value handed along: TaskRunnable hands its task to the main handler in one (the core's
 * ObjectHolder, which the handler takes it out of).
 */
public class ValueHolder<T> extends ObjectHolder<T> {
    public ValueHolder(T value) {
        super(value);
    }
}
