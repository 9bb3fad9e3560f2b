package com.talnero.entity.item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity (an event page or a banner) shown as a card's item: an image that opens its action,
 * with the colours shown while the image loads and the list it was picked from.
 */
public class ActivityItem extends ImageActionItem {

    public ActivityItem(JSONObject respObject) throws JSONException {
        super(respObject);
    }

    /** The card's background colour (the JSON's "bg_color"), null if none. */
    public String getBgColor() {
        return json.optString("bg_color", null);
    }

    public String getCoverUrl() {
        return getImageUrl();
    }

    public String getThumbnailUrl() {
        return getImageThumbnail();
    }

    /** The list the server picked the activity from (the JSON's "list_id"). */
    public String getListId() {
        return json.optString("list_id", null);
    }

    /** The url of the cover's short animation (the JSON's "anim_url"), null if none. */
    public String getAnimUrl() {
        return json.optString("anim_url", null);
    }

    public int getWidth() {
        return getImageWidth();
    }

    public int getHeight() {
        return getImageHeight();
    }
}
