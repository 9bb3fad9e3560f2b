package funu;

import android.content.Context;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * What the reservation receivers share.
 */
public class ReserveUtils {

    /** Reports that a reservation broadcast of the given kind arrived. */
    public static void handleReceive(Context context, String type) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("type", type);
        EventReporter.reportStat(context, "Reserve_Receive", properties);
    }

    /** The JSON that url answers (a GET); null when the request or its answer fails. */
    public static JSONObject requestJson(String url) {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = OkHttpClientHolder.getClient().newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? new JSONObject(response.body().string()) : null;
        } catch (Exception e) {
            AppLogger.debug("AD.ReserveUtils", "request " + url + ": " + e.getMessage());
            return null;
        }
    }
}
