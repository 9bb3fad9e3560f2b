package funu;

import java.util.HashMap;
import java.util.Map;

/**
 * View types of the lists' shared rows, given by name: each name gets its own number, the same for
 * the app's whole run, from a range that the adapters' own types stay below.
 */
public final class ViewTypeRegistry {
    private static final int FIRST_TYPE = 0x100000;
    private static final Map<String, Integer> TYPES = new HashMap<>();

    private ViewTypeRegistry() {
    }

    public static synchronized int getViewType(String name) {
        Integer type = TYPES.get(name);
        if (type == null) {
            type = FIRST_TYPE + TYPES.size();
            TYPES.put(name, type);
        }
        return type;
    }
}
