package funu;

import com.talnero.core.Logger;
import com.talnero.core.lang.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for building and reading org.json objects. The put helpers leave a key out,
 * rather than storing an empty value. The readers return null rather than throw.
 */
public class JsonUtils {
    public static void putString(JSONObject json, String key, String value) throws JSONException {
        // Null or empty strings are skipped, so the key stays absent instead of holding "".
        if (StringUtils.isNotEmpty(value)) {
            json.put(key, value);
        }
    }

    public static void putStringArray(JSONObject json, String key, String[] values) throws JSONException {
        // This guard matches toJsonArray's null result for empty input, so put never receives null
        // here.
        if (values != null && values.length != 0) {
            json.put(key, toJsonArray(values));
        }
    }

    public static String getString(JSONObject json, String key) {
        // Returns null both for a missing key and when getString throws, in which case the error
        // is logged.
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                Logger.d("OnlineHelper", "illegal value!", e);
            }
        }
        return null;
    }

    public static JSONArray toJsonArray(String[] values) {
        // Gives null, not an empty array, for a null or zero-length input.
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
        // A JSONException is only logged, so the caller still gets the object with whatever keys
        // were put before it.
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
}
