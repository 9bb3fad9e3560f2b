package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ads' number values kept in the app (the ad layer's "ad_settings"), read in one go.
 */
public class LongValueCache {
    private static final Map<String, Long> cache = new HashMap<>();

    /**
     * The values of the keys that are kept, by key; fresh reads them from the settings again, else
     * a value read before is given.
     */
    public static synchronized Map<String, Object> query(boolean fresh, List<String> keys) {
        Map<String, Object> values = new HashMap<>();
        Settings settings = new Settings(ContextHolder.getContext(), "ad_settings");
        for (String key : keys) {
            if (fresh || !cache.containsKey(key)) {
                if (!settings.contains(key)) {
                    continue;
                }
                cache.put(key, settings.getLong(key, 0L));
            }
            values.put(key, cache.get(key));
        }
        return values;
    }
}
