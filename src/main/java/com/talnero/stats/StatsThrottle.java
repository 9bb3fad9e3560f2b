/*
 * Tracks daily activity so that each record method returns true at most once per day, on the call
 * where both an interaction and more than 300000 of play time have fallen on the same day. Both
 * record methods share day-keyed values in the stats_setting store. The call that completes the
 * pair stamps last_report_date.
 */
package com.talnero.stats;

import com.pelrara.LotusManager;
import funu.Wrapper;

public class StatsThrottle {
    private static Wrapper settings;

    public static boolean recordInteraction() {
        // Current day, counted in days since the epoch
        long today = System.currentTimeMillis() / 86400000L;
        // After today's report, nothing more is stored until the day changes.
        if (getSettings().getLong("last_report_date", 0L) == today) {
            return false;
        }
        getSettings().putLong("last_interaction_date", today);
        // Stored play time counts only if it was recorded today, so a total from an earlier day
        // never completes the report.
        if (today != getSettings().getLong("last_record_play_date", 0L) || getSettings().getLong("last_record_play_time", 0L) <= 300000) {
            return false;
        }
        markReported();
        return true;
    }

    public static boolean recordPlayTime(long duration) {
        long today = System.currentTimeMillis() / 86400000L;
        if (getSettings().getLong("last_report_date", 0L) == today) {
            return false;
        }
        if (today == getSettings().getLong("last_record_play_date", 0L)) {
            // On the same day the total grows: 200000 stored plus 150000 gives 350000, which
            // passes the threshold.
            duration += getSettings().getLong("last_record_play_time", 0L);
        } else {
            getSettings().putLong("last_record_play_date", today);
        }
        getSettings().putLong("last_record_play_time", duration);
        boolean needReport = duration > 300000 && getSettings().getLong("last_interaction_date", 0L) == today;
        if (!needReport) {
            return false;
        }
        markReported();
        return true;
    }

    /** Whether today's activity (an interaction and over 300000 of play) has been reached. */
    public static boolean isAllowed() {
        return getSettings().getLong("last_report_date", 0L) == System.currentTimeMillis() / 86400000L;
    }

    /** Whether that activity was reached on the day of triggerTime or later. */
    public static boolean isAllowedAfter(long triggerTime) {
        return getSettings().getLong("last_report_date", 0L) >= triggerTime / 86400000L;
    }

    public static void markReported() {
        getSettings().putLong("last_report_date", System.currentTimeMillis() / 86400000L);
    }

    public static void initSettings() {
        getSettings();
    }

    /**
     * The store is loaded on first use, and initSettings forces that load early.
     */
    private static Wrapper getSettings() {
        if (settings == null) {
            settings = LotusManager.getInstance().getDefaultWrapper("stats_setting");
        }
        return settings;
    }
}
