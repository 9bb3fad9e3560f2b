package com.talnero.media.store;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The media library in memory: the items found on the device, by content type and file name.
 * The scan and the lookups run on different threads.
 */
public class ContentStore implements MediaStore {
    private final Map<ContentType, Map<String, ContentItem>> items = new ConcurrentHashMap<>();

    private Map<String, ContentItem> itemsOf(ContentType type) {
        Map<String, ContentItem> byName = items.get(type);
        if (byName == null) {
            items.putIfAbsent(type, new ConcurrentHashMap<>());
            byName = items.get(type);
        }
        return byName;
    }

    /** A later item of the same type and name replaces the earlier one. */
    public void putItem(ContentItem item) {
        itemsOf(item.getContentType()).put(item.getName(), item);
    }

    public boolean removeItem(ContentItem item) {
        return itemsOf(item.getContentType()).remove(item.getName()) != null;
    }

    @Override
    public ContentItem getItem(ContentType type, String name) {
        return name == null ? null : itemsOf(type).get(name);
    }

    public List<ContentItem> getItems(ContentType type) {
        return new ArrayList<>(itemsOf(type).values());
    }
}
