package funu;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The params of the "WebView_Intercept_Resource" event.
 */
public class InterceptStats {
    public static Map<String, String> buildParams(String pageLoadId, String pageId, String method, String frame, String url) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page_load_id", pageLoadId);
        params.put("page_id", pageId);
        params.put("method", method);
        params.put("frame", frame);
        params.put("url", url);
        return params;
    }
}
