package funu;

import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Hands a change of the store's SharedPreferences on to the store's listeners.
 */
final class PrefsChangeDispatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final SharedPrefsStore store;

    PrefsChangeDispatcher(SharedPrefsStore store) {
        this.store = store;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        for (SettingsStore.ChangeListener listener : new ArrayList<>(store.listeners.keySet())) {
            listener.onSettingChanged(store, key);
        }
    }
}
