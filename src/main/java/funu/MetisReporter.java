/*
 * Sends two kinds of stats events through StatsReporter: request results with their duration and
 * error, and custom errors tagged with the portal they came from. Each call first asks
 * StatsReporter.isAllowed(1000) and returns early if refused. Any Exception raised while building
 * or sending the event is swallowed, so it does not reach the caller.
 */
package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MetisReporter {
    public static void reportRequestResult(String result, long duration, String error) {
        try {
            if (!StatsReporter.isAllowed(1000)) {
                return;
            }

            // LinkedHashMap keeps the keys in insertion order.
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("result", result);
            // The duration is sent as a decimal string; for example, 250 becomes "250".
            map.put("duration", "" + duration);
            map.put("error", error);

            StatsReporter.report(AppContext.getContext(), "Metis_requestResult", map);
        } catch (Exception e) {
        }
    }

    public static void reportCustomError(String from, Throwable e) {
        try {
            if (!StatsReporter.isAllowed(1000)) {
                return;
            }

            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("portal", from);
            // A null throwable throws a NullPointerException here, which the catch below absorbs.
            map.put("error", e.toString());

            StatsReporter.report(AppContext.getContext(), "Metis_CustomError", map);
        } catch (Exception e1) {
        }
    }
}
