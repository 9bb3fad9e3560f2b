package funu;

import com.talnero.core.Logger;
import com.talnero.core.lang.StringUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Null or empty values are skipped, so the key stays absent instead of holding an empty
     * string.
     */
    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (StringUtils.isNotEmpty(value)) {
            json.put(key, value);
        }
    }

    /**
     * A null or empty array leaves the key absent.
     */
    public static void putStringArray(JSONObject json, String key, String[] values) throws JSONException {
        if (values != null && values.length != 0) {
            json.put(key, toJsonArray(values));
        }
    }

    /**
     * Returns null when the key is missing or the value cannot be read. The failure is only
     * logged.
     */
    public static String getString(JSONObject json, String key) {
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                Logger.d("OnlineHelper", "illegal value!", e);
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty array, for null or empty input.
     */
    public static JSONArray toJsonArray(String[] values) {
        if (values == null || values.length == 0) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (String value : values) {
            jsonArray.put(value);
        }
        return jsonArray;
    }

    /** A view's place on the screen and its size, as {"x", "y", "width", "height"}. */
    public static JSONObject createViewInfo(int x, int y, int width, int height) {
        JSONObject info = new JSONObject();
        try {
            info.put("x", x);
            info.put("y", y);
            info.put("width", width);
            info.put("height", height);
        } catch (JSONException e) {
            Logger.d("OnlineHelper", "illegal value!", e);
        }
        return info;
    }

    /** Whether two JSON objects hold the same keys with the same values, in any key order. */
    public static boolean isSame(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!isSameValue(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSameValue(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return isSame((JSONObject) a, (JSONObject) b);
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a;
            JSONArray y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (int i = 0; i < x.length(); i++) {
                if (!isSameValue(x.opt(i), y.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }
}
