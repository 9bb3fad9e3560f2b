package funu;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Sends the user's content preferences (interest ids, comma-joined, and tags) to the server.
 */
public class PreferenceApi extends RmBaseClient {
    public static void uploadPreference(String interest, String[] tags) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().addParams(params);
        params.put("interest", interest);
        if (tags != null) {
            params.put("tags", new JSONArray(java.util.Arrays.asList(tags)));
        }
        request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_preference_upload", params);
    }
}
