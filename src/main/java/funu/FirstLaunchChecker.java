package funu;

/**
 * Day checks for the once-a-day counters and reports: a stored time is compared with now, by
 * calendar day in the default time zone; and a picture's address for the image loader.
 */
public class FirstLaunchChecker {
    public static boolean isToday(long time) {
        return CalendarHelper.isSameDay(time, System.currentTimeMillis());
    }

    public static boolean isSameDay(long time) {
        return isToday(time);
    }

    /**
     * Whether the time of day of {@code time} lies in the period from start to end (end not
     * included); a period whose end comes before its start runs past midnight.
     */
    public static boolean isInPeriod(long time, int startHour, int startMin, int endHour, int endMin) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int now = calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60 + calendar.get(java.util.Calendar.MINUTE);
        int start = startHour * 60 + startMin;
        int end = endHour * 60 + endMin;
        return start <= end ? now >= start && now < end : now >= start || now < end;
    }

    /** A path on the device as a file URI; a URL, or nothing, as it is. */
    public static String toPicUrl(String path) {
        return path != null && path.startsWith("/") ? android.net.Uri.fromFile(new java.io.File(path)).toString() : path;
    }
}
