package com.talnero.ads.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting of the ads.
 */
public class TimeUtils {
    /** The time in ms, written in the given SimpleDateFormat pattern, in the device's time zone. */
    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The time in ms of a time written "yyyy-MM-dd HH:mm:ss" in the device's time zone; 0 for none. */
    public static long convert(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whether the time in ms has passed already. */
    public static boolean isPast(long time) {
        return time < System.currentTimeMillis();
    }
}
