/*
 * Formats a content item's duration, reading it only from video content; other items and zero
 * durations yield the default, which is "--:--" when none is given.
 */
package funu;

import com.talnero.content.base.ContentItem;
import com.talnero.content.item.VideoContent;

public final class DurationFormatter2 {

    public static String formatDuration(ContentItem item) {
        return formatDuration(item, "--:--");
    }

    public static String formatDuration(ContentItem item, String defaultValue) {
        long duration = 0;
        if (item instanceof VideoContent) {
            duration = ((VideoContent) item).getDuration();
        }
        return duration != 0 ? DurationFormatter.format(duration) : defaultValue;
    }
}
