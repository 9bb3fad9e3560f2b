package funu;

import org.json.JSONObject;

/**
 * A pushed video to fetch ahead: the video's id ("item_id") and the id of the push that named it
 * ("push_id").
 */
public class VideoPushTask {
    public final String itemId;
    public final String pushId;

    public VideoPushTask(JSONObject json) {
        this.itemId = json.optString("item_id");
        this.pushId = json.optString("push_id");
    }
}
