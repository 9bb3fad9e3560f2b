package com.lenovo.anyshare.util;

import android.text.TextUtils;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rating dialog's result as a "UF_RateResult" event: each field that has a value, the chosen
 * categories joined by commas.
 */
public final class RateStatsHelper {
    private RateStatsHelper() {
    }

    public static void collectRateResult(String popupUrl, String operationPerformed, String operateAfter, String[] selectedCategory,
                                         String textContent, String source, Integer score, String platform) {
        Map<String, String> info = new LinkedHashMap<>();
        put(info, "popup_url", popupUrl);
        put(info, "operation", operationPerformed);
        put(info, "operate_after", operateAfter);
        put(info, "category", selectedCategory == null ? null : TextUtils.join(",", selectedCategory));
        put(info, "content", textContent);
        put(info, "source", source);
        put(info, "score", score == null ? null : String.valueOf(score));
        put(info, "platform", platform);
        StatsReporter.onEvent(AppContext.getContext(), "UF_RateResult", info);
    }

    private static void put(Map<String, String> info, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            info.put(key, value);
        }
    }
}
