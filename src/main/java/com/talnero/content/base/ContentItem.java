package com.talnero.content.base;

import com.talnero.core.lang.ContentType;

import org.json.JSONObject;

/**
 * One piece of content: a file on the device or an item of the server, with its size, path and
 * thumbnail.
 */
public abstract class ContentItem extends ContentObject {
    protected long size;
    protected String filePath;
    protected String thumbnailPath;
    protected String thumbnailUrl;

    protected ContentItem(ContentType contentType, String id, String name) {
        super(contentType, id, name);
    }

    public long getSize() {
        return size;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /** The item as JSON, in the keys that it is read from. */
    public abstract JSONObject toJSON();

    /** Whether the content is an item of the server rather than a file on the device. */
    public boolean isOnline() {
        return false;
    }
}
