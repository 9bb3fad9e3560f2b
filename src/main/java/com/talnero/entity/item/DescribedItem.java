/*
 * Parses a JSON object into an item with id, type, title, subtitle, description, source, an
 * optional action and tracking strings, after the base parse. Equality and hashing depend only on
 * the id and the source, so the same entry parsed twice compares equal whatever its other fields
 * hold.
 */
package com.talnero.entity.item;

import android.text.TextUtils;

import com.talnero.entity.item.info.SZAction;
import com.talnero.entity.item.innernal.BaseItem;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class DescribedItem extends BaseItem {

    private String itemId;
    private String itemType;
    private String title;
    private String subtitle;
    private String description;
    private String source;

    private SZAction action;

    private String referrer;
    private String page;
    private String abTest;
    private String userProfile;

    public DescribedItem(JSONObject respObject) throws JSONException {
        super(respObject);
    }

    @Override
    public void parse(JSONObject respObject) throws JSONException {
        super.parse(respObject);

        // optString without a default yields "" for a missing key, so itemId and itemType are
        // never null after parsing, unlike the fields read with a null default.
        this.itemId = respObject.optString("id");
        this.itemType = respObject.optString("item_type");
        this.title = respObject.optString("title", null);
        this.subtitle = respObject.optString("subtitle", null);
        this.description = respObject.optString("description", null);
        this.action = respObject.has("action")
                ? SZAction.fromJson(respObject.getJSONObject("action"))
                : null;
        this.source = respObject.optString("source", null);

        this.page = respObject.optString("page", null);
        this.abTest = respObject.optString("abtest", null);
        this.referrer = respObject.optString("referrer", null);
        this.userProfile = respObject.optString("user_profile", null);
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
        if (obj == null || DescribedItem.class != obj.getClass()) {
            return false;
        }
        DescribedItem newsItem = (DescribedItem) obj;
        return TextUtils.equals(itemId, newsItem.itemId)
                && TextUtils.equals(source, newsItem.source);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new String[]{itemId, source});
    }
}
