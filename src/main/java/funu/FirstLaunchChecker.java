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

    /** A path on the device as a file URI; a URL, or nothing, as it is. */
    public static String toPicUrl(String path) {
        return path != null && path.startsWith("/") ? android.net.Uri.fromFile(new java.io.File(path)).toString() : path;
    }
}
