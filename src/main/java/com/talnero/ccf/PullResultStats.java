/*
 * Builds one CFG_PullResult stats event that describes a config pull (outcome, portal, config
 * count, network type and elapsed time), logs it and sends it through StatsReporter. Any
 * exception, including one from a null contentCostMap, is swallowed, so reporting never breaks the
 * caller.
 */
package com.talnero.ccf;

import android.content.Context;

import com.talnero.core.Logger;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

public class PullResultStats {
    public static void reportPullResult(Context context, String action, String portal, long totalTime, int configSize, Map<String, Long> contentCostMap) {
        try {
            // LinkedHashMap keeps insertion order, so the logged string lists fields in the order
            // they are put.
            Map<String, String> values = new LinkedHashMap<>();
            values.put("result", action);
            values.put("portal", portal);
            values.put("level", String.valueOf(configSize));
            values.put("network", NetUtils.getNetworkTypeName(NetUtils.getNetworkType(context)));
            values.put("interval", String.valueOf(totalTime));

            // Reflects only the last entry: true when its value is -1
            boolean isAll = false;
            for (Long v: contentCostMap.values()) {
                if (v != -1L) {
                    isAll = false;
                    continue;
                }
                isAll = true;
            }
            // An empty contentCostMap leaves isAll false.
            values.put("isAll", String.valueOf(isAll));
            Logger.log("CloudConfigStats", "collectPullResult: " + values.toString());
            StatsReporter.reportEvent(context, "CFG_PullResult", values);
        } catch (Exception e) {

        }
    }
}
