package funu;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's lists of the ads to load ahead ("ad_cpt_info"): the booked (CPT) ads ("ids") and the
 * ones kept for offline ("offline_ids"); none when the cloud sends none.
 */
public class CptConfig {

    public static List<String> getCptAdIds() {
        return ids("ids");
    }

    public static List<String> getOfflineAdIds() {
        return ids("offline_ids");
    }

    private static List<String> ids(String name) {
        List<String> ids = new ArrayList<>();
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_cpt_info");
        if (TextUtils.isEmpty(info)) {
            return ids;
        }
        try {
            JSONArray array = new JSONObject(info).optJSONArray(name);
            for (int i = 0; array != null && i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } catch (Exception e) {
            AppLogger.debug("AD.CptConfig", "bad ad_cpt_info: " + e.getMessage());
        }
        return ids;
    }
}
