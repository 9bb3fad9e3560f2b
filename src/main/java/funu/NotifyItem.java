package funu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A personalized notification as the server's "ladon_announce" lists it, read as a
 * VideoNotifyItem reads one: its id is the notify id.
 */
public class NotifyItem extends VideoNotifyItem {
    public final String id;

    public NotifyItem(JSONObject json) throws JSONException {
        super(json);
        this.id = title;
    }
}
