package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The store that the promotion start hands to its steps. Its size is the set of steps that
 * PromotionManager runs: all of them (analytics, AppsFlyer, push, cache cleaning, the install
 * referrer, ads). Values put into it stay in memory until their key is flushed to the
 * "promotion_stats" settings.
 */
public class PromotionStats extends KeyValueStore {
    private static final String NAME = "promotion_stats";
    private static final int ALL_STEPS = 0x3F;

    private final Map<String, String> values = new HashMap<>();
    private final Set<String> dirty = new HashSet<>();

    private static Settings settings() {
        return new Settings(AppContext.getContext(), NAME);
    }

    @Override
    public String getKey() {
        return NAME;
    }

    @Override
    public synchronized void put(String identifier, String payload, int position) {
        values.put(identifier, payload);
        dirty.add(identifier);
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key) || settings().contains(key);
    }

    @Override
    public int size() {
        return ALL_STEPS;
    }

    @Override
    public synchronized void remove(String key) {
        values.remove(key);
        dirty.remove(key);
        settings().remove(key);
        onRemoved(key);
    }

    /** Records when the key was last used. */
    @Override
    public void touch(String key) {
        settings().setLong(key + "_time", System.currentTimeMillis());
    }

    @Override
    public synchronized void markDirty(String key) {
        dirty.add(key);
    }

    /** Writes the key's value to the settings if it changed since its last flush. */
    @Override
    public synchronized void flushKey(String key) {
        if (dirty.remove(key) && values.containsKey(key)) {
            settings().set(key, values.get(key));
        }
    }
}
