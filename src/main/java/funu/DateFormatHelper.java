package funu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of past moments as the comment list shows them: month and day within the year, the full
 * date before it.
 */
public class DateFormatHelper {

    public static String formatShort(long time) {
        return new SimpleDateFormat("MM-dd", Locale.US).format(new Date(time));
    }

    public static String formatLong(long time) {
        return DurationFormatter.formatDate(time);
    }
}
