package funu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON answers of hybrid actions ({"responseCode": code, ...}) and delivers them: a
 * synchronous call (callback id 0) gets the answer returned, an asynchronous one through the
 * responder under the page's callback name.
 */
public class ResultHelper {

    public static JSONObject createResult(String code) {
        JSONObject result = new JSONObject();
        try {
            result.put("responseCode", code);
        } catch (JSONException e) {
        }
        return result;
    }

    public static JSONObject createErrorResult(String code, Exception e) {
        JSONObject result = createResult(code);
        try {
            result.put("errorMsg", String.valueOf(e));
        } catch (JSONException ignored) {
        }
        return result;
    }

    public static String respond(int callbackId, String callbackName, ActionResponder responder, String result) {
        if (callbackId != 0 && responder != null) {
            responder.onResult(callbackName, result);
            return "";
        }
        return result;
    }
}
