package funu;

import java.util.Calendar;

/**
 * Day boundaries in the device's time zone.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The time at which today began (midnight), in milliseconds. */
    public static long getTodayStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
