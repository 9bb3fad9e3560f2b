package com.talnero.content.base;

import com.talnero.core.lang.ContentType;

import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One piece of content: a file on the device or an item of the server, with its size, path and
 * thumbnail, read from JSON ("id", "title" or "name", "size", "file_path", "thumbnail"); it writes
 * itself back to the same keys.
 */
public class ContentItem extends JsonContent {
    protected final JSONObject json;
    protected long size;
    protected String filePath;
    protected String thumbnailPath;
    protected String thumbnailUrl;

    public ContentItem(ContentType contentType, JSONObject json) throws JSONException {
        this(contentType, json.getString("id"), json);
    }

    /** An item of the id, its other values read from the JSON. */
    protected ContentItem(ContentType contentType, String id, JSONObject json) {
        super(contentType, id, json.has("title") ? json.optString("title") : json.optString("name"));
        this.json = json;
        this.size = json.optLong("size");
        this.filePath = json.optString("file_path", null);
        this.thumbnailUrl = json.optString("thumbnail", null);
    }

    public String getTitle() {
        return name;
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

    /** When the item's file was last changed, in milliseconds; 0 if not known. */
    public long getDateModified() {
        return json.optLong("date_modified");
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /** A whole number of the item's JSON, the default if it holds none. */
    public int getInt(String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    /** Stores a flag in the item's JSON, so that it is kept with the item. */
    public void putBoolean(String key, boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    @Override
    public JSONObject toJSON() {
        try {
            json.put("size", size);
            json.put("file_path", filePath);
            json.put("thumbnail", thumbnailUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /**
     * The type that the item's file name tells (a picture, a video, music), else its own type.
     */
    public static ContentType resolveType(ContentItem item) {
        String mimeType = item.getFilePath() == null ? null : URLConnection.guessContentTypeFromName(item.getFilePath());
        if (mimeType != null && mimeType.startsWith("image/")) {
            return ContentType.PHOTO;
        }
        if (mimeType != null && mimeType.startsWith("video/")) {
            return ContentType.VIDEO;
        }
        if (mimeType != null && mimeType.startsWith("audio/")) {
            return ContentType.MUSIC;
        }
        return item.getContentType();
    }

    /** Whether the content is an item of the server rather than a file on the device. */
    public boolean isOnline() {
        return false;
    }
}
