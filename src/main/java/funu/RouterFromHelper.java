/*
 * Reads an integer from value kept in a LoadRequest under a fixed key, copies it into Intents and
 * decides interception from it.
 */
package funu;

import android.content.Intent;

public class RouterFromHelper {
    public static boolean forceRoute = false;

    public static boolean shouldIntercept(LoadRequest request, boolean originForce) {
        // Intercepts unless both flags are false and from is exactly 1; a missing field defaults
        // to 2, so such a request is intercepted.
        return forceRoute || originForce || getFrom(request) != 1;
    }

    public static int getFrom(LoadRequest request) {
        return getFrom(request, 2);
    }

    public static int getFrom(LoadRequest request, int defValue) {
        return request.getIntField("com.sankuai.waimai.router.from", defValue);
    }

    public static void transferFrom(Intent intent, LoadRequest request) {
        if (intent != null && request != null) {
            // Only an explicitly stored value is copied; without one the Intent is left untouched
            // rather than given the default.
            Integer from = request.getField(Integer.class, "com.sankuai.waimai.router.from");
            if (from != null) {
                putFrom(intent, from);
            }
        }
    }

    public static void putFrom(Intent intent, int from) {
        if (intent != null) {
            intent.putExtra("com.sankuai.waimai.router.from", from);
        }
    }
}
