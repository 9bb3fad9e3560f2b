package funu;

import org.json.JSONObject;

/**
 * Whether a user has pokes to show ("show") and how many ("count").
 */
public class PokedRedDot {
    public final boolean show;
    public final int count;

    public PokedRedDot(JSONObject json) {
        this.show = json.optBoolean("show");
        this.count = json.optInt("count");
    }
}
