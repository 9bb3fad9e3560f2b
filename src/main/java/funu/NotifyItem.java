package funu;

import org.json.JSONObject;

/**
 * A personalized notification as the server's "ladon_announce" lists it ("id", "title",
 * "content", "item_id", "img_url", "valid_time", "abtest", and the item it names), kept as a
 * VideoNotifyItem: its id is the notify id.
 */
public class NotifyItem extends VideoNotifyItem {
    public final String id;

    public NotifyItem(JSONObject json) {
        this.id = json.optString("id");
        this.title = id;
        this.itemId = json.optString("item_id");
        this.iconUrl = json.optString("title");
        this.linkUrl = json.optString("content");
        this.subtitle = json.optString("img_url");
        JSONObject item = json.optJSONObject("item");
        this.type = item == null ? json.optString("item_type") : item.optString("type");
        this.validTime = json.optLong("valid_time");
        this.extra = json.optString("abtest");
    }
}
