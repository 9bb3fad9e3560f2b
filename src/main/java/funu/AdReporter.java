package funu;

import android.content.Context;

import com.talnero.ads.base.AdObject;
import com.talnero.core.ConfigHelper;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ads' reports: whether the cloud lets them go out ("ad_report_enabled", on by default), and a
 * shown ad's click, as AdErrorReporter reports its show: the ad, where it was clicked (info) and
 * any extra values.
 */
public class AdReporter {
    private static final AdReporter sInstance = new AdReporter();

    public static AdReporter getInstance() {
        return sInstance;
    }

    public boolean isEnabled(Context context) {
        return ConfigHelper.getBooleanConfig(context, "ad_report_enabled", true);
    }

    public static void reportClick(Context context, AdObject ad, String info, Map<String, String> extras) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("ad_id", ad.getAdId());
        params.put("info", info);
        if (extras != null) {
            params.putAll(extras);
        }
        StatsReporter.onEvent(context, "AD_Click", params);
    }
}
