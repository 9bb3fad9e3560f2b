package com.talnero.base.util;

/**
 * A single query the implementer answers about whether it is available.
 */
public interface StatusBarListener {
    public boolean isAvailable();
}
