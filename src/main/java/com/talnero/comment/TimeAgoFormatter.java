/*
 * Turns a past timestamp in milliseconds into a short "time ago" label. Differences up to eight
 * days become seconds, minutes, hours, days or "1w". Older times are passed to DateRangeHelper,
 * which chooses the short or long date format.
 */
package com.talnero.comment;

import funu.DateFormatHelper;
import funu.DateRangeHelper;

public class TimeAgoFormatter {
    public static String toRelativeTime(long time) {
        long delta = System.currentTimeMillis() - time;
        // A timestamp in the future is clamped to zero, so it shows as "1s ago" instead of a
        // negative count.
        if (delta < 0) delta = 0;
        long seconds = delta / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        // Zero seconds is shown as 1. Example: a delta of 90,000 ms gives 90 seconds, which is not
        // under 60, so the next line returns "1m ago".
        if (seconds < 60) return (seconds > 0 ? seconds : 1) + "s ago";
        if (seconds < 60 * 60) return minutes + "m ago";
        if (seconds < 60 * 60 * 24) return hours + "h ago";
        if (seconds < 60 * 60 * 24 * 7) return days + "d ago";
        // Every delta from 7 days up to 8 days is shown as "1w ago". Longer gaps skip the relative
        // labels and go to date formatting.
        if (seconds < 60 * 60 * 24 * 8) return "1w ago";

        if(DateRangeHelper.useShortFormat(seconds, System.currentTimeMillis())){
            return DateFormatHelper.formatShort(time);
        }else {
            return DateFormatHelper.formatLong(time);
        }
    }
}
