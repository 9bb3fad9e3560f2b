package funu;

import android.content.Context;

import java.util.HashMap;

/**
 * Stats of the cloud config requests: each request's result code, portal and time taken.
 */
public class CloudConfigStats {

    public static void collectResult(Context context, String result, String portal, long duration) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", result);
        params.put("portal", portal);
        params.put("duration", String.valueOf(duration));
        EventReporter.reportEvent(context, "AD_CloudConfigResult", params);
    }
}
