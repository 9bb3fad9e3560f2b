package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's configs of the ads to load ahead, as the cloud config's sync keeps them in the
 * "ad_preload" settings: the booked (CPT) ads' ("cpt_config") and the ones kept for offline
 * ("offline_config"), each with the ads' "ids"; none when the cloud sent none.
 */
public class CptConfig {

    public static void setCptConfig(String json) {
        settings().set("cpt_config", json);
    }

    public static void setOfflineConfig(String json) {
        settings().set("offline_config", json);
    }

    public static List<String> getCptAdIds() {
        return ids("cpt_config");
    }

    public static List<String> getOfflineAdIds() {
        return ids("offline_config");
    }

    private static List<String> ids(String key) {
        List<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(settings().get(key, "{}")).optJSONArray("ids");
            for (int i = 0; array != null && i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } catch (Exception e) {
            AppLogger.debug("AD.CptConfig", "bad " + key + ": " + e.getMessage());
        }
        return ids;
    }

    private static Settings settings() {
        return new Settings(ContextHolder.getContext(), "ad_preload");
    }
}
