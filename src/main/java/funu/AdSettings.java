package funu;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.reserve.db.ReserveInfo;

import java.util.List;
import java.util.Map;

/**
 * The ad settings that the ad sales page sets by hand, each under its key, in the "ad_settings"
 * store.
 */
public class AdSettings {
    private static final AdSettings instance = new AdSettings();

    /** The settings as the reservations use them: their store is {@link AdsHonorReporter}'s. */
    public static AdSettings getInstance() {
        return instance;
    }

    /** Keeps the reservation's new state. */
    public void update(ReserveInfo info) {
        AdsHonorReporter.getInstance().updateReserveInfo(info);
    }

    /** Keeps the reservation: a new one is stored at once, a known one is updated. */
    public void save(ReserveInfo info) {
        if (AdsHonorReporter.getInstance().findReserveInfo(info.businessId) == null) {
            AdsHonorReporter.getInstance().insertReserveInfo(info);
        } else {
            update(info);
        }
    }

    private static SharedPreferences store() {
        return ContextHolder.getContext().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    /** The value under key; null if none is set. */
    public static String getValue(String key) {
        return store().getString(key, null);
    }

    public static void setValue(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    public static Map<String, ?> getAll() {
        return store().getAll();
    }

    public static void removeKeys(List<String> keys) {
        SharedPreferences.Editor editor = store().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Whether the Mintegral SDK is started ("mintegral_enabled"; on unless set "false"). */
    public static boolean isMintegralEnabled() {
        return !"false".equalsIgnoreCase(getValue("mintegral_enabled"));
    }

    /** Whether the APKs of offline ads are not downloaded ("skip_offline_ad_download": "true"). */
    public static boolean skipOfflineAdDownload() {
        return Boolean.parseBoolean(getValue("skip_offline_ad_download"));
    }

    /**
     * Whether the loaders of one network count their running requests together, under the
     * network's unified id ("parallel_count_unified_" + id: "true" or "false"; else defaultValue).
     */
    public static boolean needParallelCountUnified(String networkUnifiedId, boolean defaultValue) {
        String value = networkUnifiedId == null ? null : getValue("parallel_count_unified_" + networkUnifiedId);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** When a landing's retain dialog was last dismissed, in ms as text. */
    public static void setLastRetainDismissTime(String time) {
        setValue("last_retain_dismiss_time", time);
    }

    /** When the retain dialog of packageName's ad was last dismissed, in ms as text. */
    public static void setRetainDismissTime(String packageName, String time) {
        setValue("retain_dismiss_time_" + packageName, time);
    }
}
