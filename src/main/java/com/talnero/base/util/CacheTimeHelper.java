/*
 * Records per-key timestamps and decides whether data for a key has expired. recordTime passes a
 * CacheWriteTask to TaskExecutor, which saves the time in RefreshTimePrefs. needsRefresh reads
 * that time back and compares it with the clock.
 */
package com.talnero.base.util;

import android.text.TextUtils;

import funu.TaskExecutor;

import java.util.Date;

public class CacheTimeHelper {

    public static void recordTime(String key) {
        recordTime(key, new Date());
    }

    public static void recordTime(String key, Date date) {
        TaskExecutor.execute(new CacheWriteTask(key, date));
    }

    public static boolean needsRefresh(String key, int expiredMinutes) {
        boolean needsRefresh = false;
        do {
            if (TextUtils.isEmpty(key)) {
                break;
            }
            if (expiredMinutes == 0) {
                needsRefresh = true;
                break;
            }

            long time = RefreshTimePrefs.getTime(key, -1L);
            if (time == -1L) {
                needsRefresh = true;
                break;
            }

            // For example, 30 minutes is 1,800,000 ms. Math.abs also expires a stored time that is
            // later than now.
            if (Math.abs(System.currentTimeMillis() - time) >= expiredMinutes * 60L * 1000) {
                needsRefresh = true;
                break;
            }
        } while (false);
        return needsRefresh;
    }
}
