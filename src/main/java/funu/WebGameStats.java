/*
 * Builds string attribute maps for web game load events and item request events and hands them to
 * StatsReporter. Each method catches every exception, so a failed report never reaches the caller.
 * LinkedHashMap keeps the keys in insertion order.
 */
package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.stats.CommonStats;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WebGameStats {

    public static void reportLoadDetail(String eventName, String portal, String result, String failedMsgDetail,
                         boolean isReady, String load_portal,
                         boolean isFirst, boolean isAutoLogin, int requestCount) {
        try {
            // Values may be null, as failed_msg_recommend always is here; HashMap-based maps
            // accept null values.
            HashMap<String, String> extras = new LinkedHashMap<>();
            extras.put("portal", portal);
            extras.put("result", result);
            extras.put("failed_msg_detail", failedMsgDetail);
            extras.put("failed_msg_recommend", null);
            extras.put("network", CommonStats.getNetworkType());
            // push_cache carries isReady and support_retry carries isAutoLogin, each as the text
            // true or false.
            extras.put("push_cache", String.valueOf(isReady));
            extras.put("load_portal", load_portal);
            extras.put("support_retry", String.valueOf(isAutoLogin));
            // request_count is added only with auto login. For example, isAutoLogin true and
            // requestCount 3 add request_count 3, while false omits the key even if a count was
            // passed.
            if(isAutoLogin){
                extras.put("request_count", String.valueOf(requestCount));
            }
            extras.put("first_success", String.valueOf(isFirst));

            StatsReporter.onEvent(AppContext.getContext(), eventName, extras);
        } catch (Exception e) {
            // ignored
        }
    }

    public static void reportLoadResult(String eventName, String portal, String result, String faileddMsg,
                         String load_details, int page_load, int load_count, long page_time) {
        try {
            HashMap<String, String> extras = new LinkedHashMap<>();

            extras.put("result", result);
            extras.put("portal", portal);
            extras.put("failed_msg", faileddMsg);
            extras.put("load_portal", load_details);
            // Numbers go in as decimal text; for example, a page_time of 1500 is stored as
            // duration 1500.
            extras.put("page", String.valueOf(page_load));
            extras.put("count", String.valueOf(load_count));
            extras.put("duration", String.valueOf(page_time));

            StatsReporter.onEvent(AppContext.getContext(), eventName, extras);
        } catch (Exception e) {
            // ignored
        }
    }

    public static void reportItemRequestResult(String portal, String item_id, boolean result, int request_count, long request_time) {
        try {
            HashMap<String, String> attributions = new LinkedHashMap<>();

            attributions.put("portal", portal);
            attributions.put("item_id", item_id);
            // result becomes the word success or fail instead of true or false.
            attributions.put("result", result ? "success" : "fail");
            attributions.put("request_count", String.valueOf(request_count));
            attributions.put("request_time", String.valueOf(request_time));
            // app_portal is whatever toString returns for the provider's instance.
            attributions.put("app_portal", AppPortalProvider.getInstance().toString());
            // The event name is fixed here, while the other two methods take it from the caller.
            StatsReporter.onEvent(AppContext.getContext(), "Video_ImmersiveItemRequestResult", attributions);

        } catch (Exception e) {
            //ignored
        }
    }
}
