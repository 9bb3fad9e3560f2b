package funu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A report that is sent as JSON: its tag and the time it was made; subclasses add their fields.
 */
public abstract class BaseReport {
    public final long time = System.currentTimeMillis();

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("tag", getTag());
        json.put("time", time);
        return json;
    }

    public String getTag() {
        return getClass().getSimpleName();
    }
}
