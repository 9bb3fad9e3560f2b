package funu;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's settings of the ads' back load ("back_load_config", a JSON object): whether it runs
 * with the screen on ("screen_on") or off ("screen_off"), and the layers it loads ("layers").
 */
public class BackLoadConfig {

    private static JSONObject config() {
        try {
            String value = ConfigHelper.getString(ContextHolder.getContext(), "back_load_config", "");
            return TextUtils.isEmpty(value) ? new JSONObject() : new JSONObject(value);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static boolean isEnabledWhenScreenOn(boolean defaultValue) {
        return config().optBoolean("screen_on", defaultValue);
    }

    public static boolean isEnabledWhenScreenOff(boolean defaultValue) {
        return config().optBoolean("screen_off", defaultValue);
    }

    public static List<String> getLayers() {
        List<String> layers = new ArrayList<>();
        JSONArray array = config().optJSONArray("layers");
        for (int i = 0; array != null && i < array.length(); i++) {
            layers.add(array.optString(i));
        }
        return layers;
    }
}
