package funu;

import com.talnero.content.base.ContentItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Picked pictures by their file path, in the order picked; items with no file are left out. */
public class ImagePathMapper {
    public static Map<String, ContentItem> map(List<ContentItem> items) {
        Map<String, ContentItem> paths = new LinkedHashMap<>();
        for (ContentItem item : items) {
            if (item.getFilePath() != null) {
                paths.put(item.getFilePath(), item);
            }
        }
        return paths;
    }
}
