/*
 * Sends one "UF_SelectStorageDetail" event carrying type and cause. The LinkedHashMap keeps "type"
 * before "cause", and any exception is swallowed so that reporting never interrupts the caller.
 */
package com.lenovo.anyshare.util;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class StorageStats {

    public static void reportStorageDetail(Context context, String type, String cause) {
        try {
            HashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("type", type);
            map.put("cause", cause);
            StatsReporter.onEvent(context, "UF_SelectStorageDetail", map);
        } catch (Exception e) {
            // stats failures are ignored
        }
    }

}
