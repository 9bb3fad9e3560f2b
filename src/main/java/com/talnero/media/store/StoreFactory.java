package com.talnero.media.store;

/**
 * Hands out the one media library of the process.
 */
public final class StoreFactory {
    private static final ContentStore contentStore = new ContentStore();

    private StoreFactory() {
    }

    /** The same library, as its lookups. */
    public static MediaStore getMediaStore() {
        return contentStore;
    }

    public static ContentStore getContentStore() {
        return contentStore;
    }
}
