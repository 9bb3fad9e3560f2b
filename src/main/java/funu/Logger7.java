package funu;

import com.talnero.core.Logger;
import com.talnero.net.rmframework.NetConfigRegistry;

/**
 * Writes to the log the report settings that the event trackers start with.
 */
public class Logger7 {
    private static final String TAG = "Stats";

    public static void log(NetConfigRegistry.ReportSettings settings) {
        if (settings == null) {
            Logger.d(TAG, "no report settings registered");
            return;
        }
        Logger.d(TAG, "report keys: " + settings.getReportKeys() + ", enabled: " + settings.isEnabled()
                + ", realtime: " + settings.isRealtime());
    }
}
