package funu;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@SuppressLint("CommitPrefEdits")
public class AbstractEditor implements SharedPreferences, Editor {
    /**
     * The map values are always null; only the keys matter, and they are held weakly, so a
     * listener nothing else references can drop out.
     */
    protected WeakHashMap<OnSharedPreferenceChangeListener, Object> listeners;
    private Object lock = new Object();

    /**
     * Creates the map lazily on first use; every call made in this class happens while holding
     * lock.
     */
    protected WeakHashMap<OnSharedPreferenceChangeListener, Object> getListeners() {
        if (this.listeners == null)
            this.listeners = new WeakHashMap();
        return this.listeners;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (this.lock) {
            // Registering the same listener twice keeps a single entry, because it is a map key.
            getListeners().put(listener, null);
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (this.lock) {
            getListeners().remove(listener);
        }
    }

    protected void notifyChanged(String key) {
        Iterator localIterator;
        synchronized (this.lock) {
            Map listeners = getListeners();
            if ((listeners == null) || (listeners.size() == 0))
                return;
            // The keys are copied while locked so that listeners run without holding the lock, and
            // a listener that registers or unregisters during its callback cannot disturb this
            // iteration.
            localIterator = new ArrayList(listeners.keySet()).iterator();
        }
        while (localIterator.hasNext()) {
            OnSharedPreferenceChangeListener localOnSharedPreferenceChangeListener = (OnSharedPreferenceChangeListener) localIterator.next();
            // Skips a null key, which registering null would have stored.
            if (localOnSharedPreferenceChangeListener != null)
                localOnSharedPreferenceChangeListener.onSharedPreferenceChanged(this, key);
        }
    }

    /** The MMKV stores' name for notifyChanged. */
    protected void notifyKeyChanged(String key) {
        notifyChanged(key);
    }

    /**
     * Editing and reading go through this same instance.
     */
    public Editor edit() {
        return this;
    }

    public void apply() {
    }

    public Editor clear() {
        return this;
    }

    /**
     * Reports false because nothing was written.
     */
    public boolean commit() {
        return false;
    }

    public Editor putBoolean(String key, boolean value) {
        return this;
    }

    public Editor putFloat(String key, float value) {
        return this;
    }

    public Editor putInt(String key, int value) {
        return this;
    }

    public Editor putLong(String key, long value) {
        return this;
    }

    public Editor putString(String key, String value) {
        return this;
    }

    public Editor putStringSet(String key, Set<String> values) {
        return this;
    }

    public Editor remove(String key) {
        return this;
    }

    public boolean contains(String key) {
        return false;
    }

    /**
     * Returns null, not an empty map, so callers must check for it.
     */
    public Map<String, ?> getAll() {
        return null;
    }

    /**
     * Each getter hands back its default unchanged; for example, getInt("k", 5) gives 5.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return defaultValue;
    }

    public String getString(String key, String defValue) {
        return defValue;
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return defValues;
    }

}
