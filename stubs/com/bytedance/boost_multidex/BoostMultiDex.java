/*
 * Stand-in for ByteDance's BoostMultiDex (com.bytedance.boost_multidex), which no registry serves.
 * It speeds up loading secondary dex files on Android 4.x; from Android 5.0 (API 21) the runtime
 * loads every dex file itself, so install has nothing to do there.
 */
package com.bytedance.boost_multidex;

import android.content.Context;
import android.os.Build;

public class BoostMultiDex {
    /**
     * Returns whether the app's secondary dex files are loaded: always so on API 21 and above.
     */
    public static boolean install(Context context) {
        return Build.VERSION.SDK_INT >= 21;
    }
}
