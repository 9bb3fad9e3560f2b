package com.talnero.entity.item;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of a card that an ad goes in at: a content item with its position in the card's list
 * ("position"; -1 when it has none, and then no ad is placed).
 */
public class ItemInfo extends ContentItem {
    private final int position;

    public ItemInfo(ContentType contentType, JSONObject json) throws JSONException {
        super(contentType, json);
        this.position = json.optInt("position", -1);
    }

    public int getPosition() {
        return position;
    }
}
