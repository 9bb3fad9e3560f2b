/*
 * Routes a config change to the one listener registered under its key, and ignores keys that have
 * no listener.
 */
package com.talnero.ccf;

import com.talnero.core.listener.ConfigListener;

import java.util.HashMap;
import java.util.Map;

public class ConfigEventDispatcher {
    private final Map<String, ConfigListener> listeners = new HashMap<>();

    public void dispatch(String key, Map<String, Object> contentMap) {
        // The callback runs while the map's lock is held, so a slow listener delays every other
        // dispatch.
        synchronized (listeners) {
            ConfigListener listener = listeners.get(key);
            if (listener != null) {
                listener.onConfigChanged(key, contentMap);
            }
        }
    }
}
