/*
 * Collects the identity of every network named "adcolony" across all layers of the ad config and
 * saves them, comma-joined in array order, under the setting "adcolony_ad_ids". Each layer's
 * network_config array is scanned in turn. When layer_config is absent the method returns before
 * writing, so any earlier stored value stays; otherwise the string built so far is saved, which is
 * empty when nothing matched.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdColonyConfigHelper {

    public static void saveAdColonyIds(Context context, JSONObject config) {
        String ids = "";
        try {
            JSONArray layerConfig = config.optJSONArray("layer_config");
            if (layerConfig == null) {
                return;
            }
            for (int i = 0; i < layerConfig.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object, which ends
                // the whole scan rather than only skipping this layer.
                JSONObject layer = layerConfig.getJSONObject(i);
                JSONArray networkConfig = layer.optJSONArray("network_config");
                if (networkConfig == null) {
                    // A layer without network_config is skipped, and the scan goes on with the
                    // layers after it.
                    continue;
                }
                for (int j = 0; j < networkConfig.length(); j++) {
                    JSONObject network = networkConfig.getJSONObject(j);
                    // TextUtils.equals accepts nulls, and optString gives "" for a missing name,
                    // so unnamed entries never match; the match is case-sensitive.
                    if (TextUtils.equals("adcolony", network.optString("name"))) {
                        // Only the first piece is added without a comma, e.g. identities "a" then
                        // "b" give "a,b"; a missing identity adds "" through optString.
                        if (TextUtils.isEmpty(ids)) {
                            ids += network.optString("identity");
                        } else {
                            ids += ("," + network.optString("identity"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the ids collected so far are stored even after a parse error
        new Settings(context).set("adcolony_ad_ids", ids);
    }
}
