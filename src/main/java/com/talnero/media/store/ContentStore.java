package com.talnero.media.store;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import funu.ContentExtra;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

    /**
     * A page of the items of the type, newest file first: none until the library has been read
     * (initialized) and is switched on (enabled); with files above 0, only the items whose file is
     * still on the device.
     */
    public List<ContentItem> queryItems(ContentType type, long limit, long offset, boolean initialized,
                                        boolean enabled, int files) {
        List<ContentItem> page = new ArrayList<>();
        if (!initialized || !enabled) {
            return page;
        }
        List<ContentItem> all = getItems(type);
        Collections.sort(all, new Comparator<ContentItem>() {
            @Override
            public int compare(ContentItem left, ContentItem right) {
                return Long.compare(right.getDateModified(), left.getDateModified());
            }
        });
        long skipped = 0;
        for (ContentItem item : all) {
            if (limit >= 0 && page.size() >= limit) {
                break;
            }
            if (files > 0 && (item.getFilePath() == null || !new File(item.getFilePath()).exists())) {
                continue;
            }
            if (skipped++ >= offset) {
                page.add(item);
            }
        }
        return page;
    }

    /** Keeps an item of the server (with its video details) in the library, as its own when self. */
    public void updateItem(ContentExtra extra, boolean self) {
        if (extra instanceof ContentItem) {
            ContentItem item = (ContentItem) extra;
            item.putBoolean("self", self);
            putItem(item);
        }
    }

    @Override
    public void updateItem(ContentType type, String id, boolean self) {
        for (ContentItem item : getItems(type)) {
            if (item.getId().equals(id)) {
                item.putBoolean("self", self);
            }
        }
    }
}
