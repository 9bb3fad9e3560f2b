/*
 * Chooses a SharedPreferences backend by type. Type 1 returns the MMKV instance directly, type 2
 * wraps that instance in MmkvSharedPreferences, and any other value uses the platform's own
 * preferences file with the given mode.
 */
package funu;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class PreferencesFactory {

    public static SharedPreferences getPreferences(Context context, String str, int mode, int type) {
        if (type != 1) {
            return type != 2 ? context.getSharedPreferences(str, mode) : new MmkvSharedPreferences(MMKV.mmkvWithID(str, getMmkvMode(mode)), str);
        } else {
            return MMKV.mmkvWithID(str, getMmkvMode(mode));
        }
    }

    /**
     * Ignores mode and always opens MMKV in multi-process mode.
     */
    private static int getMmkvMode(int mode) {
        return MMKV.MULTI_PROCESS_MODE;
    }
}
