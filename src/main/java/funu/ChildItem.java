package funu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message seen on the main thread: its code, the handler or runnable that ran it, and when.
 */
public class ChildItem {
    public final int what;
    public final String target;
    public final String callback;
    public final long when;

    public ChildItem(int what, String target, String callback, long when) {
        this.what = what;
        this.target = target;
        this.callback = callback;
        this.when = when;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("what", this.what);
        json.putOpt("target", this.target);
        json.putOpt("callback", this.callback);
        json.put("when", this.when);
        return json;
    }

    @Override
    public String toString() {
        return "{what=" + this.what + ", target=" + this.target + ", callback=" + this.callback + ", when=" + this.when + "}";
    }
}
