package funu;

import android.text.format.DateFormat;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Regroups the items of some containers by the day they were last changed: one container a day,
 * named by its date, the newest day first and the newest item first in each.
 */
public class DateContainerBuilder {
    public static List<ContentContainer> build(List<ContentContainer> containers) {
        List<ContentItem> items = new ArrayList<>();
        for (ContentContainer container : containers) {
            items.addAll(container.getAllItems());
        }
        Collections.sort(items, (a, b) -> Long.compare(b.getDateModified(), a.getDateModified()));
        Map<String, ContentContainer> days = new LinkedHashMap<>();
        for (ContentItem item : items) {
            String day = DateFormat.format("yyyy-MM-dd", item.getDateModified()).toString();
            ContentContainer container = days.get(day);
            if (container == null) {
                container = new ContentContainer(item.getContentType(), day, day);
                days.put(day, container);
            }
            container.getItems().add(item);
        }
        return new ArrayList<>(days.values());
    }
}
