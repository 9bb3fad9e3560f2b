package com.talnero.content.item;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

/** A picture, read from JSON as {@link ContentItem} is. */
public class PhotoContent extends ContentItem {
    public PhotoContent(JSONObject json) throws JSONException {
        super(ContentType.PHOTO, json);
    }
}
