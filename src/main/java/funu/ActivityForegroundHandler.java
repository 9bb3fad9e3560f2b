package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;

/**
 * Notes when the network is found offline while the app is in the background, and reports, when
 * an activity brings the app back to the foreground, how long ago that was.
 */
public class ActivityForegroundHandler {
    private static final ActivityForegroundHandler INSTANCE = new ActivityForegroundHandler();

    private volatile long offlineTime;

    public static ActivityForegroundHandler getInstance() {
        return INSTANCE;
    }

    public void onNetworkOffline(Context context) {
        if (offlineTime == 0) {
            offlineTime = System.currentTimeMillis();
        }
    }

    public void onForeground(Context context) {
        long since = offlineTime;
        if (since == 0) {
            return;
        }
        offlineTime = 0;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("offline_ms", String.valueOf(System.currentTimeMillis() - since));
        StatsReporter.onEvent(context, "Alive_Offline_Foreground", params);
    }
}
