package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.Settings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud's configs of the ads loaded ahead of time, the CPT ads and the offline ads: each kept
 * in the "ad_preload" settings as its JSON text, whose "ids" are the ads to load.
 */
public class CptConfig {

    public static void setCptConfig(String json) {
        settings().set("cpt_config", json);
    }

    public static void setOfflineConfig(String json) {
        settings().set("offline_config", json);
    }

    public static List<String> getCptAdIds() {
        return getIds("cpt_config");
    }

    public static List<String> getOfflineAdIds() {
        return getIds("offline_config");
    }

    private static List<String> getIds(String key) {
        List<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(settings().get(key, "{}")).optJSONArray("ids");
            for (int i = 0; array != null && i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } catch (JSONException e) {
            // an unreadable config names no ads
        }
        return ids;
    }

    private static Settings settings() {
        return new Settings(ContextHolder.getContext(), "ad_preload");
    }
}
