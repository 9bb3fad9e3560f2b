package funu;

import com.talnero.core.lang.CountFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Durations in milliseconds as "m:ss" ("h:mm:ss" from an hour), moments as dates, counts as
 * CountFormatter writes them, and sizes in bytes as "12.3 MB".
 */
public class DurationFormatter {
    /** A year in milliseconds: no video lasts as long, and every moment since 1971 is past it. */
    private static final long YEAR = 365L * 24 * 60 * 60 * 1000;

    /** A moment (epoch milliseconds, a year or more) as its day, a shorter value as a duration. */
    public static String format(long millis) {
        return millis >= YEAR ? formatDate(millis) : formatDuration(millis);
    }

    public static String format(int millis) {
        return format((long) millis);
    }

    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** The day of the moment, as yyyy-MM-dd. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** The moment as yyyy-MM-dd HH:mm. */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time));
    }

    public static String formatCount(long count) {
        return CountFormatter.format(null, count);
    }

    public static String formatNumber(long count) {
        return CountFormatter.format(null, count);
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
