/*
 * Stand-in for the OM SDK's JSON helper as the MoPub copy names it (the Open Measurement SDK,
 * which no registry serves): puts a verification resource's URL under its vendor key.
 */
package funu;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {
    private JsonHelper() {
    }

    public static void putResource(JSONObject json, String key, com.iab.omid.library.mopub.adsession.f resource) {
        try {
            json.put(key, resource.a().toExternalForm());
        } catch (JSONException e) {
            // a null key is left out
        }
    }
}
