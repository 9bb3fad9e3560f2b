package com.talnero.net.rmframework;

/**
 * Switch of the remote-call framework that the app turns on at start.
 */
public final class RMFrameworkConfig {
    public static volatile boolean enabled;

    private RMFrameworkConfig() {
    }
}
