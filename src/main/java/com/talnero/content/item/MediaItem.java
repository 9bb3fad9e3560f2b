package com.talnero.content.item;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A playable media item (a video is one), read from JSON as {@link ContentItem} is; the search
 * page's local list shows it in its own rows.
 */
public class MediaItem extends ContentItem {
    public MediaItem(ContentType contentType, JSONObject json) throws JSONException {
        super(contentType, json);
    }
}
