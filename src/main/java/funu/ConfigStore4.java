/*
 * Keeps string config in one static map that every instance shares, so updateConfig on any
 * instance replaces what all readers see.
 */
package funu;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigStore4 {
    private static final Map<String, String> cache = new ConcurrentHashMap();

    public void updateConfig(Map<String, String> map) {
        synchronized (cache) {
            // A null or empty map leaves the old entries in place, yet "syncFinish" is still set
            // to "1" below.
            if (!(map == null || map.size() <= 0)) {
                // re-assemble the cache
                cache.clear();
                cache.putAll(map);
            }
            // mark as finished
            cache.put("syncFinish", "1");
        }
    }

    public String getConfig(String key) {
        synchronized (cache) {
            if (cache.containsKey(key)) {
                return cache.get(key);
            }
            // A missing key returns "" rather than null.
            return "";
        }
    }
}
