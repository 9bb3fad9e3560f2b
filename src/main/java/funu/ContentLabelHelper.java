package funu;

import com.talnero.content.base.ContentItem;
import com.talnero.content.item.VideoContent;

/** The label a content thumbnail carries: a video's length; nothing for other items. */
public class ContentLabelHelper {
    public static String getLabel(ContentItem item) {
        return item instanceof VideoContent ? DurationFormatter.format(((VideoContent) item).getDuration()) : null;
    }
}
