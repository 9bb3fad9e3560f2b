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

    /** Whether the time in ms has passed already. */
    public static boolean isPast(long time) {
        return time < System.currentTimeMillis();
    }
}
