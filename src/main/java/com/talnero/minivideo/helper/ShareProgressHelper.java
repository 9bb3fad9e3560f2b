/*
 * Decides whether playback has passed a percentage threshold that depends on video length. Map
 * keys are duration lower bounds in seconds and values are percent thresholds; it starts as {0=30}
 * and a static block may replace it from the detail_share_breath_percent_x config string.
 */
package com.talnero.minivideo.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.JsonListUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class ShareProgressHelper {
    /**
     * Static blocks run in order: the first seeds the default, then the config block uses that
     * default as both fallback and comparison.
     */
    private static TreeMap<Long, Integer> breathPercentMap = new TreeMap<>();
    static { breathPercentMap.put(0L, 30); }

    public static String getConfig() {
        return null;
    }

    /**
     * Example with map {0=30, 60=50}: duration 90000 ms gives key 90 and floor entry 60=50;
     * position 45000 gives 50 percent, so true. A duration below every key finds no entry and
     * returns false.
     */
    public static boolean shouldShowBreath(long playPostion, long duration) {
        if (playPostion > duration || breathPercentMap.isEmpty())
            return false;

        long key = TimeUnit.MILLISECONDS.toSeconds(duration);
        Map.Entry<Long, Integer> mapEntry = breathPercentMap.floorEntry(key);
        if (mapEntry == null) {
            return false;
        }

        // With position and duration both 0 the division yields NaN, which casts to 0, so the
        // result is true only when the threshold is 0.
        int percent = (int) (playPostion * 100f / duration);
        return percent >= mapEntry.getValue();
    }

    static {
        String defaultPercent = JsonListUtils.toJson(breathPercentMap);
        String percentStr = ConfigHelper.getString(AppContext.getContext(), "detail_share_breath_percent_x", defaultPercent);
        // Only a non-empty config different from the default is parsed; any exception, including
        // the empty-map one from convertToTreeMap, leaves the default map in place.
        if (!TextUtils.isEmpty(percentStr) && !TextUtils.equals(percentStr, defaultPercent)) {
            try {
                Gson gson = new Gson();
                TreeMap<Long, Integer> temp = gson.fromJson(percentStr, new SharePercentTypeToken().getType());
                breathPercentMap = convertToTreeMap(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static TreeMap<Long, Integer> convertToTreeMap(TreeMap<Long, Integer> returnedMap) {
        if (returnedMap == null || returnedMap.isEmpty())
            throw new IllegalStateException("convert map is null");
        TreeMap<Long, Integer> targetMap = new TreeMap<>();
        Iterator<Long> iterator = returnedMap.keySet().iterator();
        // key and value keep the last parsed entry when a later one cannot be parsed
        Long  key = null;
        Integer value = null;
        // Null keys are skipped and an entry is stored only when both key and value are non-null;
        // an unexpected key or value type throws and aborts the whole conversion.
        while (iterator != null && iterator.hasNext()) {
            Object k = iterator.next();
            if (k == null)  continue;
            Object v = returnedMap.get(k);

            if (k instanceof Long) {
                key = (Long) k;
            } else if (k instanceof Number) {
                key = ((Number) k).longValue();
            } else if (k instanceof String) {
                try {
                    key = Long.parseLong((String)k);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                throw new IllegalStateException("illegal key type.");
            }
            if (v instanceof Integer) {
                value = (Integer) v;
            } else if (v instanceof Number) {
                value = ((Number)v).intValue();
            } else if (v instanceof String) {
                try {
                    value = Integer.parseInt((String)k);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                throw new IllegalStateException("illegal value type.");
            }

            if (key != null && value != null)
                targetMap.put(key, value);
        }
        return targetMap;
    }
}
