package funu;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;
import com.talnero.media.store.ContentStore;

import java.io.File;

/**
 * Finds, loads and deletes the media library's items, and keeps MediaRegistry's counts of them.
 */
public class MediaFinder {
    private final ContentStore store;
    private final MediaStoreHolder scanner;

    public MediaFinder(ContentStore store, MediaStoreHolder scanner) {
        this.store = store;
        this.scanner = scanner;
    }

    /** Counts the items that the lookup found and marks the library ready. */
    public void init() {
        countItems();
        MediaRegistry.initialized = true;
    }

    /** Drops the items whose files are gone, then counts again. */
    public void checkLibrary() {
        for (ContentType type : new ContentType[]{ContentType.MUSIC, ContentType.VIDEO}) {
            for (ContentItem item : store.getItems(type)) {
                if (!new File(item.getFilePath()).exists()) {
                    store.removeItem(item);
                }
            }
        }
        countItems();
    }

    private void countItems() {
        MediaRegistry.typeCounts.put(ContentType.MUSIC, store.getItems(ContentType.MUSIC).size());
        MediaRegistry.typeCounts.put(ContentType.VIDEO, store.getItems(ContentType.VIDEO).size());
    }

    /** The item of that type whose id (its file path) is given, or null. */
    public ContentItem findItem(ContentType type, String id) {
        for (ContentItem item : store.getItems(type)) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Looks for a file of that name in the media folders and adds it to the library. */
    public ContentItem loadItem(ContentType type, String name) {
        for (File dir : TaskOwner.mediaDirs()) {
            File file = new File(dir, name);
            if (file.isFile() && TaskOwner.typeOf(file) == type) {
                ContentItem item = TaskOwner.toItem(file);
                store.putItem(item);
                return item;
            }
        }
        return null;
    }

    /** Removes the item from the library, and its file too when deleteFile is set. */
    public boolean deleteItem(ContentItem item, boolean deleteFile) {
        boolean removed = store.removeItem(item);
        if (deleteFile && item.getFilePath() != null) {
            removed = new File(item.getFilePath()).delete() || removed;
        }
        if (removed) {
            countItems();
        }
        return removed;
    }
}
