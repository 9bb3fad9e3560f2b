package funu;

/**
 * A named key-value store of settings: typed reads with the caller's default, and writes that
 * return the store so that they can be chained.
 */
public interface SettingsStore {

    boolean getBoolean(String key, boolean defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    SettingsStore putBoolean(String key, boolean value);

    SettingsStore putInt(String key, int value);

    SettingsStore putLong(String key, long value);

    SettingsStore putString(String key, String value);

    /**
     * Told of each key of the store that changes.
     */
    interface ChangeListener {
        void onSettingChanged(SettingsStore store, String key);
    }
}
