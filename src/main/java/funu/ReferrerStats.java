package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reports an install referrer's fields as the "install_referrer" event.
 */
final class ReferrerStats {
    private ReferrerStats() {
    }

    static void collect(JSONObject referrer) {
        Map<String, String> info = new HashMap<>();
        for (Iterator<String> keys = referrer.keys(); keys.hasNext(); ) {
            String key = keys.next();
            info.put(key, referrer.optString(key));
        }
        StatsReporter.onEvent(AppContext.getContext(), "install_referrer", info);
    }
}
