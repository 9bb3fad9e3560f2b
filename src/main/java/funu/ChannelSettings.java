package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * When the home channels were last fetched from the server, kept in the "home_channel" store
 * across starts.
 */
final class ChannelSettings {
    private static final String KEY_LAST_FETCH_TIME = "last_fetch_time";

    private ChannelSettings() {
    }

    private static Settings settings() {
        return new Settings(AppContext.getContext(), "home_channel");
    }

    /** 0 when no fetch was recorded. */
    static long getLastFetchTime() {
        return settings().getLong(KEY_LAST_FETCH_TIME, 0L);
    }

    static void setLastFetchTime(long time) {
        settings().setLong(KEY_LAST_FETCH_TIME, time);
    }

    static void clearLastFetchTime() {
        settings().remove(KEY_LAST_FETCH_TIME);
    }
}
