/*
 * Caches one wrapper per URL and creates each one through the current factory on its first
 * request. LotusManager can swap the factory with setFactory; the swap affects only URLs not yet
 * cached.
 */
package com.pelrara;

import funu.SplitInstaller;
import funu.Wrapper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Wrapper持有列表
 */
public class WrapperRegistry {
    private ConcurrentHashMap<String, Wrapper> wrapperCache = new ConcurrentHashMap<>();
    private WrapperFactory factory = new SplitInstaller();

    public void setFactory(WrapperFactory factory) {
        this.factory = factory;
    }

    /**
     * Synchronized so two callers asking for the same new URL don't both create a wrapper; once a
     * URL is cached, the mode passed on later calls is ignored.
     */
    public synchronized Wrapper getCachedWrapper(String url, int mode) {
        if (wrapperCache.containsKey(url)) {
            return wrapperCache.get(url);
        } else {
            Wrapper wrapper = createWrapper(url, mode);
            wrapperCache.put(url, wrapper);
            return wrapper;
        }
    }

    public Wrapper createWrapper(String url, int mode) {
        // A null factory passed to setFactory is replaced by a new SplitInstaller before use.
        if (factory == null) {
            factory = new SplitInstaller();
        }
        return factory.createWrapper(url, mode);
    }
}
