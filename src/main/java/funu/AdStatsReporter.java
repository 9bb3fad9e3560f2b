package funu;

import android.content.Context;

import com.talnero.ads.base.AdObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The stats of each ad that a layer load gives ("AD_Loaded") or fails to ("AD_LoadFailed"), with
 * the ad's stats values and extra ones.
 */
public class AdStatsReporter {

    public static void reportLoaded(Context context, AdObject ad, Map<String, String> params, Map<String, String> extras) {
        EventReporter.reportStat(context, "AD_Loaded", properties(params, extras));
    }

    public static void reportFailed(Context context, AdObject ad, Map<String, String> params, Map<String, String> extras) {
        EventReporter.reportStat(context, "AD_LoadFailed", properties(params, extras));
    }

    private static HashMap<String, String> properties(Map<String, String> params, Map<String, String> extras) {
        HashMap<String, String> properties = new HashMap<>(params);
        if (extras != null) {
            properties.putAll(extras);
        }
        return properties;
    }
}
