package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value pairs kept in the settings file "map_store".
 */
final class MapStore {
    private MapStore() {
    }

    /**
     * Writes each entry of the map as text under its key.
     */
    static void flush(HashMap map) {
        HashMap<?, ?> entries;
        synchronized (map) {
            entries = new HashMap<>(map);
        }
        Settings settings = new Settings(AppContext.getContext(), "map_store");
        for (Map.Entry<?, ?> entry : entries.entrySet()) {
            settings.set(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
    }
}
