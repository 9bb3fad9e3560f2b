package com.talnero.content.base;

import com.talnero.content.exception.LoadContentException;
import com.talnero.core.lang.ContentType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The content of the device by type: each type's containers come from its loader.
 */
public class ContentSource {
    private final Map<ContentType, ContentLoader> loaders = new ConcurrentHashMap<>();

    public void setLoader(ContentType type, ContentLoader loader) {
        loaders.put(type, loader);
    }

    /** The type's container of the id, loaded (ContentLoader.loadContainer). */
    public ContentContainer loadContainer(ContentType type, String id) throws LoadContentException {
        ContentLoader loader = loaders.get(type);
        if (loader == null) {
            throw new LoadContentException("no loader for " + type);
        }
        return loader.loadContainer(type, id);
    }

    /** The id of the album container of the album's (numeric) id, as ContentLoader.loadContainer reads it. */
    public static String createId(String albumId) {
        return "albums/" + albumId;
    }
}
