package com.talnero.content.item;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain file, read from JSON as {@link ContentItem} is; the search page's local list shows it in
 * its own rows.
 */
public class FileItem extends ContentItem {
    public FileItem(ContentType contentType, JSONObject json) throws JSONException {
        super(contentType, json);
    }
}
