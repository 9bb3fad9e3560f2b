/*
 * Parses a JSON object into an item that must carry an image, keeping its id, type, title, source,
 * the image and its thumbnail address, and tracking strings. Equality and hashing use only the id
 * and the source.
 */
package com.talnero.entity.item;

import android.text.TextUtils;

import com.talnero.entity.item.info.ItemImage;
import com.talnero.entity.item.innernal.BaseItem;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SourcedImageItem extends BaseItem {

    private String     itemId;
    private String     itemType;
    private String     title;
    private String     source;
    private JSONObject imageJson;
    private String     imageUrl;

    private String page;
    private String abTest;
    private String referrer;

    /**
     * Protected so subclasses can reach the parsed image.
     */
    protected ItemImage image;

    public SourcedImageItem(JSONObject respObject) throws JSONException {
        super(respObject);
    }

    @Override
    public void parse(JSONObject respObject) throws JSONException {
        super.parse(respObject);

        this.itemId = respObject.optString("id");
        this.itemType = respObject.optString("item_type");

        this.title = respObject.optString("title", null);
        // "img" is required here: getJSONObject throws when it is missing or is not an object, so
        // parsing fails.
        this.imageJson = respObject.getJSONObject("img");
        this.image = new ItemImage(imageJson);
        // imageUrl holds the thumbnail, so getImageUrl returns the thumbnail.
        this.imageUrl = this.image.getThumbnail();
        this.source = respObject.optString("source", null);

        page = respObject.optString("page", null);
        abTest = respObject.optString("abtest", null);
        referrer = respObject.optString("referrer", null);
    }

    @Override
    public String getItemType() {
        return itemType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SourcedImageItem.class != obj.getClass()) {
            return false;
        }
        SourcedImageItem newsItem = (SourcedImageItem) obj;
        return TextUtils.equals(itemId, newsItem.itemId)
               && TextUtils.equals(source, newsItem.source);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new String[] { itemId, source });
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }
}
