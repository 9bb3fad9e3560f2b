package com.talnero.content.base;

import com.talnero.core.lang.ContentType;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Something the app lists: an item or a container of items, with an id, a name, its content
 * type and extra values that the screens attach.
 */
public abstract class JsonContent {
    protected String id;
    protected String name;
    protected final ContentType contentType;
    private final Map<String, Object> extras = new HashMap<>();

    protected JsonContent(ContentType contentType, String id, String name) {
        this.contentType = contentType;
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public String getStringExtra(String key) {
        Object value = extras.get(key);
        return value == null ? null : value.toString();
    }

    public int getIntExtra(String key, int defaultValue) {
        Object value = extras.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /** The content as JSON, in the keys that it is read from. */
    public abstract JSONObject toJSON();
}
