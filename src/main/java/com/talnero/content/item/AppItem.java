package com.talnero.content.item;

import com.talnero.content.base.ContentItem;
import com.talnero.content.base.ContentProperties;
import com.talnero.core.lang.ContentType;

import org.json.JSONObject;

/**
 * An app as content (an APK to download or install): its id, name and size, and its package.
 */
public class AppItem extends ContentItem {

    public AppItem(ContentProperties properties) {
        this(ContentType.APP, properties);
    }

    public AppItem(ContentType type, ContentProperties properties) {
        this(type, properties.toJSON());
        this.size = properties.toJSON().optLong("file_size", size);
    }

    /** An app of the JSON ("id", "name", "size", "package_name"). */
    public AppItem(JSONObject json) {
        this(ContentType.APP, json);
    }

    private AppItem(ContentType type, JSONObject json) {
        super(type, json.optString("id"), json);
    }

    /** The app's package ("package_name"), empty when unknown. */
    public String getPackageName() {
        return json.optString("package_name");
    }

    /** Whether the item's JSON lacks its id (or holds another), so that a copy must be given it. */
    public boolean needsIdRefresh() {
        return !json.has("id") || !getId().equals(json.optString("id"));
    }
}
