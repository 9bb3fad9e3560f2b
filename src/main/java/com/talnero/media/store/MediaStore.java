package com.talnero.media.store;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

/**
 * The device's media library: its items of a content type, looked up by file name.
 */
public interface MediaStore {
    ContentItem getItem(ContentType type, String name);

    /** Marks the item of that id as the user's own (self) or not. */
    void updateItem(ContentType type, String id, boolean self);
}
