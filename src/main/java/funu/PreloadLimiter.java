package funu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Spaces out one kind of preload (by its key): after a success the next waits successDelta ms,
 * after a failure failDelta ms. The last result and its time are kept in the app's preferences.
 */
public class PreloadLimiter {
    private final SharedPreferences prefs;
    private final String key;
    private final long successDelta;
    private final long failDelta;

    private PreloadLimiter(Context context, String key, long successDelta, long failDelta) {
        this.prefs = context.getSharedPreferences("ad_preload_limiter", Context.MODE_PRIVATE);
        this.key = key;
        this.successDelta = successDelta;
        this.failDelta = failDelta;
    }

    public static PreloadLimiter create(Context context, String key, long successDelta, long failDelta) {
        return new PreloadLimiter(context, key, successDelta, failDelta);
    }

    /** Whether the wait after the last result is over; true before any result. */
    public boolean shouldRequest() {
        long last = prefs.getLong(key + "_time", 0);
        long wait = prefs.getBoolean(key + "_success", false) ? successDelta : failDelta;
        return last == 0 || Math.abs(System.currentTimeMillis() - last) >= wait;
    }

    public void recordResult(boolean success) {
        prefs.edit().putLong(key + "_time", System.currentTimeMillis()).putBoolean(key + "_success", success).apply();
    }
}
