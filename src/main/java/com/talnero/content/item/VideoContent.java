package com.talnero.content.item;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video, read from JSON as {@link ContentItem} is, with its length in milliseconds
 * ("duration") and the album (its folder, for a local video) that it is in.
 */
public class VideoContent extends MediaItem {
    private final long duration;

    public VideoContent(JSONObject json) throws JSONException {
        super(ContentType.VIDEO, json);
        this.duration = json.optLong("duration");
    }

    public long getDuration() {
        return duration;
    }

    public int getAlbumId() {
        return json.optInt("album_id");
    }

    public String getAlbumName() {
        return json.optString("album_name");
    }
}
