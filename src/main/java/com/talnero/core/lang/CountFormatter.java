package com.talnero.core.lang;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Counts for display (999, 1.2K, 3.4M, 5.6B: one decimal, dropped when zero, cut rather than
 * rounded so a count never shows more than it is), and the text checks that go with them.
 */
public class CountFormatter {
    private static final long[] UNITS = {1_000_000_000L, 1_000_000L, 1_000L};
    private static final String[] SUFFIXES = {"B", "M", "K"};

    public static String format(Context context, long count) {
        if (count < 0) {
            return "0";
        }
        for (int i = 0; i < UNITS.length; i++) {
            if (count >= UNITS[i]) {
                long tenths = count * 10 / UNITS[i];
                String number = tenths % 10 == 0 ? String.valueOf(tenths / 10)
                        : String.format(Locale.US, "%d.%d", tenths / 10, tenths % 10);
                return number + SUFFIXES[i];
            }
        }
        return String.valueOf(count);
    }

    public static String formatCount(Context context, long count) {
        return format(context, count);
    }

    public static String getViewCount(Context context, long count) {
        return format(context, count);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** Blank: null, empty, or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    public static int toInt(String text, int defaultValue) {
        if (isBlank(text)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static byte[] toBytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
