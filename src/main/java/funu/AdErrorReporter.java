package funu;

import android.content.Context;

import com.talnero.ads.base.AdObject;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports an ad's show to the stats: the ad, where or what it showed as (info) and, when the show
 * failed, the error.
 */
public class AdErrorReporter {
    public static void report(Context context, AdObject ad, String info, Throwable error) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("ad_id", ad.getAdId());
        params.put("info", info);
        params.put("result", error == null ? "success" : "failed");
        if (error != null) {
            params.put("error", error.toString());
        }
        StatsReporter.onEvent(context, "AD_Show", params);
    }
}
