package video.watchit.stubserver;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.stubserver.StubMethods.Call;
import video.watchit.stubserver.StubMethods.Handler;

/**
 * Stands in for the app server's cloud config of the app itself ("cloud_config", which
 * com.talnero.ccf asks): the businesses under "cloud_config" in the seed data, each with its
 * version and values. A call sends the versions that the app holds ("versions"); the reply holds
 * only the businesses that the server has in a newer version.
 */
final class CloudConfigMethods {
    static void register(Map<String, Handler> map) {
        map.put("cloud_config", CloudConfigMethods::changedBusinesses);
    }

    private static Object changedBusinesses(Call c) throws JSONException {
        Object sent = c.params.opt("versions");
        JSONObject held = sent instanceof JSONObject ? (JSONObject) sent
                : sent == null ? new JSONObject() : new JSONObject(String.valueOf(sent));
        JSONObject businesses = c.store.seed.getJSONObject("cloud_config");
        JSONObject reply = new JSONObject();
        for (Iterator<String> it = businesses.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONObject business = businesses.getJSONObject(name);
            if (business.getLong("version") > held.optLong(name, -1)) {
                reply.put(name, business);
            }
        }
        return reply;
    }

    private CloudConfigMethods() {
    }
}
