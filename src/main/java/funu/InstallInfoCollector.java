package funu;

import com.talnero.ads.ContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the outcome of an app install (its package, success, status code, message and source)
 * as a stat.
 */
public class InstallInfoCollector {

    public static void collect(Map<?, ?> info) {
        HashMap<String, String> properties = new HashMap<>();
        for (Map.Entry<?, ?> entry : info.entrySet()) {
            properties.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Dynamic_App_Install", properties);
    }
}
