/*
 * Creates, on first access, one shared media manager. It builds file-name regex patterns from the
 * registered extensions and mime types, wires a content store to a scanner, a finder and a lookup
 * task owner, and submits a background init task unless that is disabled. Lookups check the store
 * first and can fall back to the finder, and each change notification schedules a background
 * library check. setExtensionFilters and disableInitTask affect construction only if they are
 * called before the first getInstance.
 */
package com.talnero.media;

import android.content.Context;

import com.talnero.content.base.ContentItem;
import com.talnero.core.Guard;
import com.talnero.core.lang.ContentType;
import com.talnero.media.store.ContentStore;
import com.talnero.media.store.StoreFactory;

import funu.BroadcastAction;
import funu.ChangeNotifier;
import funu.MediaFinder;
import funu.MediaRegistry;
import funu.MediaStoreHolder;
import funu.TaskExecutor;
import funu.TaskOwner;

public class MediaManager implements ChangeNotifier.Listener {

    /**
     * Declared volatile so a thread that sees a non-null value in getInstance's unlocked check
     * also sees a fully built object.
     */
    private static volatile MediaManager instance;
    /**
     * Besides skipping the init task, this makes findItem and findItemWithFallback return null.
     */
    private static boolean disableInit;

    private MediaStoreHolder scanner;
    private ContentStore store;
    MediaFinder finder;
    /**
     * Package-visible because MediaInitTask and MediaCheckTask use finder and lookup directly.
     */
    TaskOwner lookup;

    private MediaManager() {
        this.store = StoreFactory.getContentStore();
        Guard.assertNotNull(MediaRegistry.supportedExtensions);
        Guard.assertNotNull(MediaRegistry.supportedMimeTypes);
        buildFilterPatterns(MediaRegistry.supportedExtensions, MediaRegistry.supportedMimeTypes);
        scanner = new MediaStoreHolder(store);
        finder = new MediaFinder(store, scanner);
        lookup = new TaskOwner(store);

        // The stores and finder are still built; only the background init is skipped.
        if (disableInit) {
            return;
        }

        TaskExecutor.submit(new MediaInitTask(this, "Media.Init"));
    }

    private void scheduleLibraryCheck() {
        TaskExecutor.submit(new MediaCheckTask(this, "checkMediaLibrary"));
    }

    public static void disableInitTask() {
        disableInit = true;
    }

    public static MediaManager getInstance() {

        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    public static void setExtensionFilters(String[] extensions, String[] mimeTypes) {
        MediaRegistry.supportedExtensions = extensions;
        MediaRegistry.supportedMimeTypes = mimeTypes;
    }

    public boolean deleteItem(ContentItem contentItem) {
        return finder.deleteItem(contentItem, true);
    }

    public ContentItem findItem(ContentType contentType, String paramString) {
        if (disableInit) {
            return null;
        }
        return finder.findItem(contentType, paramString);
    }

    // Builds "[\s\S]*\.(a|b|...)" file-name patterns from the extension and mime-type lists
    private static void buildFilterPatterns(String[] extensions, String[] mimeTypes) {
        MediaRegistry.defaultPath = "[\\s\\S]*\\.(";
        MediaRegistry.defaultName = "[\\s\\S]*\\.(";
        MediaRegistry.defaultTag = "[\\s\\S]*\\.(";

        // Example: extensions {a, b} and mimeTypes {x} give defaultName "[\s\S]*\.(a|b)",
        // defaultTag "[\s\S]*\.(a|b|x)" and defaultPath "[\s\S]*\.(x)"; empty mimeTypes leave
        // defaultPath as "[\s\S]*\.()".
        int length = extensions.length;
        for (int i = 0; i < length; i++) {

            MediaRegistry.defaultTag = MediaRegistry.defaultTag + extensions[i] + (i == length - 1 ? "" : "|");
            MediaRegistry.defaultName = MediaRegistry.defaultName
                    + extensions[i] + (i == length - 1 ? "" : "|");
        }

        MediaRegistry.defaultName = MediaRegistry.defaultName + ")";

        int length2 = mimeTypes.length;
        // The separator between the extension part and the mime part of defaultTag is added only
        // when there is at least one mime type.
        if (length2 > 0) {
            MediaRegistry.defaultTag = MediaRegistry.defaultTag + "|";
        }

        for (int i = 0; i < length2; i++) {
            MediaRegistry.defaultTag = MediaRegistry.defaultTag + mimeTypes[i] + (i == length2 - 1 ? "" : "|");
            MediaRegistry.defaultPath = MediaRegistry.defaultPath + mimeTypes[i] + (i == length2 - 1 ? "" : "|");
        }
        MediaRegistry.defaultPath = MediaRegistry.defaultPath + ")";
        MediaRegistry.defaultTag = MediaRegistry.defaultTag + ")";
    }

    public ContentItem findItemWithFallback(ContentType type, String name, boolean fallback) {

        if (disableInit) {
            return null;
        }

        // Only MUSIC and VIDEO are looked up; other types return null without touching the store.
        if (type != ContentType.MUSIC && type != ContentType.VIDEO) {
            return null;
        }

        ContentItem item = store.getItem(type, name);
        if (item != null) {
            return item;
        }

        // With fallback off, a store miss returns null; otherwise the finder is asked to load the
        // item.
        if (!fallback) {
            return null;
        }
        return finder.loadItem(type, name);
    }

    /**
     * Every notification, whatever its action or status, queues a new library check.
     */
    @Override
    public void onChanged(Context context, BroadcastAction requestId, String status) {
        scheduleLibraryCheck();
    }

    public ContentItem findItemDefault(ContentType type, String name) {
        return findItemWithFallback(type, name, true);
    }
}
