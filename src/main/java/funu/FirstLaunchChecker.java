package funu;

/**
 * Day checks for the once-a-day counters and reports: a stored time is compared with now, by
 * calendar day in the default time zone.
 */
public class FirstLaunchChecker {
    public static boolean isToday(long time) {
        return CalendarHelper.isSameDay(time, System.currentTimeMillis());
    }

    public static boolean isSameDay(long time) {
        return isToday(time);
    }
}
