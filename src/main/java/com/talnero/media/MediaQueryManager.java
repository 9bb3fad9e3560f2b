/*
 * Shared entry point, created lazily with double-checked locking, for listing and updating media
 * items across the media store and the content store. queryItems forwards the paging arguments
 * together with the registry's initialized and enabled flags to the content store.
 */
package com.talnero.media;

import com.talnero.content.base.ContentItem;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.ContentType;
import com.talnero.media.store.ContentStore;
import com.talnero.media.store.MediaStore;
import com.talnero.media.store.StoreFactory;

import funu.ContentExtra;
import funu.MediaRegistry;

import java.util.List;

public class MediaQueryManager {

    private static volatile MediaQueryManager instance;
    private MediaStore mediaStore;
    private ContentStore contentStore;

    private MediaQueryManager() {
        this.mediaStore = StoreFactory.getMediaStore();
        this.contentStore = StoreFactory.getContentStore();
    }

    public static MediaQueryManager getInstance() {

        if (instance == null) {
            synchronized (MediaQueryManager.class) {
                if (instance == null) {
                    instance = new MediaQueryManager();
                }
            }
        }

        return instance;
    }

    public List<ContentItem> queryItems(ContentType contentType, long limit, long offset, int files) {
        return contentStore.queryItems(contentType, limit, offset, MediaRegistry.initialized, MediaRegistry.enabled, files);
    }

    public void updateItem(ContentItem contentItem, boolean self) {

        // Only online items updated with self set also refresh their content-store record; the
        // media-store update by type and id happens in every case.
        if (contentItem instanceof OnlineItemUtils && self) {
            contentStore.updateItem((ContentExtra) contentItem, true);
        }
        mediaStore.updateItem(contentItem.getContentType(), contentItem.getId(), self);
    }
}
