/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the SDK's key-value
 * store, in memory.
 */
package com.mintegral.msdk.base.storage.kv;

import java.util.concurrent.ConcurrentHashMap;

public class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
