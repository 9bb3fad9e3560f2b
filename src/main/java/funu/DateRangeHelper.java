package funu;

import java.util.Calendar;

/**
 * Whether a moment is recent enough to be shown without its year.
 */
public class DateRangeHelper {

    /** True when the moment ageSeconds before now falls in now's calendar year. */
    public static boolean useShortFormat(long ageSeconds, long now) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(now - ageSeconds * 1000);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        return then.get(Calendar.YEAR) == current.get(Calendar.YEAR);
    }
}
