package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The settings page's tips and flags, kept in the "tip_setting" store.
 */
public final class TipSettingStore {
    private TipSettingStore() {
    }

    public static boolean readFlag(String key, boolean defaultValue) {
        return new Settings(AppContext.getContext(), "tip_setting").getBoolean(key, defaultValue);
    }

    /** A tip is stored as a flag under its key. */
    public static boolean readTip(String key, boolean defaultValue) {
        return readFlag(key, defaultValue);
    }

    public static void writeTip(String key, boolean value) {
        new Settings(AppContext.getContext(), "tip_setting").setBoolean(key, value);
    }
}
