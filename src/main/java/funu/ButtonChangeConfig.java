package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud config of the ad card's changing call-to-action button ("ad_button_change"): whether
 * the single-button and the multi-button change are on, and the portals that show it. With no
 * config both are off and no portal shows it.
 */
public class ButtonChangeConfig {
    private static final String KEY = "ad_button_change";

    private static JSONObject config() {
        try {
            return new JSONObject(ConfigHelper.getConfig(AppContext.getContext(), KEY, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static boolean isSingleButtonEnabled() {
        return config().optBoolean("single", false);
    }

    public static boolean isMultiButtonEnabled() {
        return config().optBoolean("multi", false);
    }

    /** Throws when the config's portal list is not a list of strings. */
    public static List<String> getEnabledPortals() throws JSONException {
        List<String> portals = new ArrayList<>();
        JSONArray array = config().optJSONArray("portals");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                portals.add(array.getString(i));
            }
        }
        return portals;
    }
}
