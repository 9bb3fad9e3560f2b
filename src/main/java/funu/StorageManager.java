package funu;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnero.core.lang.AppContext;

/**
 * The store of the push-video cache: each fetched video's JSON under its id, in the
 * "push_video_cache" preferences. Writes go to disk in the background; flush waits for them.
 */
public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("push_video_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void removeKey(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Writes the pending changes to disk before the app's process may end. */
    public static void flush() {
        INSTANCE.prefs().edit().commit();
    }
}
