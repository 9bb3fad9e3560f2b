package video.watchit.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.stubserver.StubMethods.Call;
import video.watchit.stubserver.StubMethods.Handler;

/**
 * Stands in for the app server's cloud config of the app itself ("cloud_config", which
 * com.talnero.ccf asks): the businesses of cloud-config.json beside this class, each with its
 * version and values. A call sends the versions that the app holds ("versions"); the reply holds
 * only the businesses that the server has in a newer version.
 */
final class CloudConfigMethods {
    private static final JSONObject BUSINESSES = load();

    static void register(Map<String, Handler> map) {
        map.put("cloud_config", CloudConfigMethods::changedBusinesses);
    }

    private static Object changedBusinesses(Call c) throws JSONException {
        Object sent = c.params.opt("versions");
        JSONObject held = sent instanceof JSONObject ? (JSONObject) sent
                : sent == null ? new JSONObject() : new JSONObject(String.valueOf(sent));
        JSONObject reply = new JSONObject();
        for (Iterator<String> it = BUSINESSES.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONObject business = BUSINESSES.getJSONObject(name);
            if (business.getLong("version") > held.optLong(name, -1)) {
                reply.put(name, business);
            }
        }
        return reply;
    }

    private static JSONObject load() {
        try (InputStream in = CloudConfigMethods.class.getResourceAsStream("cloud-config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cloud-config.json", e);
        }
    }

    private CloudConfigMethods() {
    }
}
