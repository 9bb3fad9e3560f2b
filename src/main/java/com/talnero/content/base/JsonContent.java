package com.talnero.content.base;

import com.talnero.core.lang.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content read from JSON ("id", "title" or "name", "size", "file_path", "thumbnail"); it writes
 * itself back to the same keys.
 */
public class JsonContent extends ContentItem {
    protected final JSONObject json;

    public JsonContent(ContentType contentType, JSONObject json) throws JSONException {
        super(contentType, json.getString("id"), json.has("title") ? json.optString("title") : json.optString("name"));
        this.json = json;
        this.size = json.optLong("size");
        this.filePath = json.optString("file_path", null);
        this.thumbnailUrl = json.optString("thumbnail", null);
    }

    public String getTitle() {
        return name;
    }

    public JSONObject toJSON() {
        return json;
    }
}
