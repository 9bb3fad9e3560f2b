/*
 * Process-wide holder for one ActivityHandler, one StatsDelegate and one ActivityProxy.
 * getInstance returns a single instance that the nested holder class creates on first access.
 * Callers install delegates with the setters and read them back with the getters, which return
 * null until something has been set.
 */
package com.talnero.base.activity;

public class ActivityRegistry {
    private ActivityHandler handler;
    private StatsDelegate statsDelegate;
    private ActivityProxy proxy;

    public static ActivityRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ActivityProxy getProxy() {
        return proxy;
    }

    public StatsDelegate getStatsDelegate() {
        return statsDelegate;
    }

    private ActivityRegistry() {
    }

    public void setHandler(ActivityHandler handler) {
        this.handler = handler;
    }

    public void setStatsDelegate(StatsDelegate statsDelegate) {
        this.statsDelegate = statsDelegate;
    }

    public void setProxy(ActivityProxy proxy) {
        this.proxy = proxy;
    }

    // Lazily created singleton holder
    private static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which is the first getInstance call; JVM
         * class initialization runs this only once, even across threads.
         */
        private static final ActivityRegistry INSTANCE = new ActivityRegistry();
    }
}
