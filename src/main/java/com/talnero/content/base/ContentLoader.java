package com.talnero.content.base;

import android.content.Context;

import com.talnero.content.exception.LoadContentException;
import com.talnero.core.lang.ContentType;

/**
 * Loads one content type's containers for a ContentSource: "items" (all the items), "albums" (the
 * album containers) and one album ("albums/ID", ContentSource.createId), and items by id.
 */
public abstract class ContentLoader {
    protected final Context context;

    protected ContentLoader(Context context) {
        this.context = context;
    }

    /** The container of the id, its children loaded. */
    public ContentContainer loadContainer(ContentType type, String id) throws LoadContentException {
        if ("items".equals(id) || "albums".equals(id)) {
            ContentContainer container = new ContentContainer(type, id, id);
            if ("items".equals(id)) {
                loadAllItems(container);
            } else {
                loadAlbums(container);
            }
            return container;
        }
        ContentContainer container;
        try {
            container = createContainer(type, id, Integer.parseInt(id.substring(id.indexOf('/') + 1)));
        } catch (NumberFormatException e) {
            throw new LoadContentException("no container " + id, e);
        }
        if (container == null) {
            throw new LoadContentException("no container " + id);
        }
        loadCategoryItems(container);
        return container;
    }

    protected abstract void loadAllItems(ContentContainer container);

    protected abstract void loadCategoryItems(ContentContainer container);

    protected abstract void loadAlbums(ContentContainer container);

    /** The album container of the id, without its items; null if there is none. */
    protected abstract ContentContainer createContainer(ContentType type, String id, int albumId);

    public abstract ContentItem getItem(ContentType type, String itemId);
}
