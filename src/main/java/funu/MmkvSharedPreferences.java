package funu;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

/**
 * An MMKV store behind the SharedPreferences interface, with the change listeners that MMKV lacks:
 * each write goes straight to MMKV and tells the listeners of its key, so apply and commit have
 * nothing left to do.
 */
public class MmkvSharedPreferences extends AbstractEditor {
    private final MMKV mmkv;
    private final String name;

    public MmkvSharedPreferences(MMKV mmkv, String name) {
        this.mmkv = mmkv;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public Editor clear() {
        String[] keys = mmkv.allKeys();
        mmkv.clearAll();
        if (keys != null) {
            for (String key : keys) {
                notifyChanged(key);
            }
        }
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
        notifyChanged(key);
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        mmkv.encode(key, value);
        notifyChanged(key);
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        mmkv.encode(key, value);
        notifyChanged(key);
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        mmkv.encode(key, value);
        notifyChanged(key);
        return this;
    }

    @Override
    public Editor putString(String key, String value) {
        mmkv.encode(key, value);
        notifyChanged(key);
        return this;
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        mmkv.encode(key, values);
        notifyChanged(key);
        return this;
    }

    @Override
    public Editor remove(String key) {
        mmkv.removeValueForKey(key);
        notifyChanged(key);
        return this;
    }

    @Override
    public boolean contains(String key) {
        return mmkv.containsKey(key);
    }

    @Override
    public Map<String, ?> getAll() {
        return mmkv.getAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return mmkv.decodeString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return mmkv.decodeStringSet(key, defValues);
    }
}
