package funu;

import com.talnero.ads.sharemob.internal.Source;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Keeps the ad settings that an ad answer carries ("config": names and values) in the ad settings
 * store (AdSettings); a cached answer's settings fill only what no live answer has set.
 */
public class AdConfigProcessor {

    public static void process(JSONObject answer, Source source) {
        JSONObject config = answer.optJSONObject("config");
        if (config == null) {
            return;
        }
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (source == Source.CACHE && AdSettings.getValue(key) != null) {
                continue;
            }
            AdSettings.setValue(key, config.optString(key));
        }
    }
}
