package com.talnero.ads.download.item;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A content item that the SDK downloads through the app's download center: the app's
 * {@link ContentItem} under the SDK's name.
 */
public class DownloadItem extends ContentItem {
    public DownloadItem(ContentType contentType, JSONObject json) throws JSONException {
        super(contentType, json);
    }
}
