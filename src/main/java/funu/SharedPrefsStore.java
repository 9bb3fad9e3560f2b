/*
 * Settings store over one named SharedPreferences file. Reads go straight to the preferences. Each
 * put reuses one lazily created Editor and applies the change at once. Preference changes go to a
 * PrefsChangeDispatcher built with this store.
 */
package funu;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.WeakHashMap;

/**
 * 基于SharedPreferences的键值对存储，提供保存和检索基本类型的接口。
 */
public class SharedPrefsStore extends AbstractSettingsStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Object editLock = new Object();
    /**
     * Weak keys let registered listeners be collected once nothing else holds them.
     */
    WeakHashMap<SettingsStore.ChangeListener, Object> listeners = new WeakHashMap();
    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly; a listener
     * stored nowhere else could be collected and stop receiving changes.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener = new PrefsChangeDispatcher(this);

    /**
     * 使用提供的名称、模式（如{@link Context#MODE_PRIVATE}）和上下文初始化 SharedPrefsStore。
     */
    public SharedPrefsStore(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
        prefs.registerOnSharedPreferenceChangeListener(changeListener);
    }

    /**
     * 按需初始化编辑器。
     */
    private SharedPreferences.Editor getEditor() {
        // One Editor is created and reused for every put.
        if (editor == null) {
            synchronized (editLock) {
                if (editor == null) {
                    editor = prefs.edit();

                }
            }
        }
        return editor;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public SettingsStore putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        getEditor().putBoolean(key, value).apply();
        return this;
    }

    @Override
    public SettingsStore putInt(String key, int value) {
        getEditor().putInt(key, value).apply();
        return this;
    }

    @Override
    public SettingsStore putLong(String key, long value) {
        getEditor().putLong(key, value).apply();
        return this;
    }

    @Override
    public SettingsStore putString(String key, String value) {
        getEditor().putString(key, value).apply();
        return this;
    }

}
