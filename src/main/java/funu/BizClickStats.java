package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/** A click on an ongoing-notification item, as the stats event that the caller names. */
public class BizClickStats {
    public static void reportClick(Context context, String statsType, int fromType, String pName,
                                   String pPortal, String operate, boolean isPersistence) {
        try {
            Map<String, String> info = new LinkedHashMap<>();
            info.put("from_type", String.valueOf(fromType));
            info.put("pname", pName);
            info.put("portal", pPortal);
            info.put("operate", operate);
            info.put("persistence", String.valueOf(isPersistence));
            StatsReporter.onEventWithInfo(context, statsType, info);
        } catch (Exception e) {
        }
    }
}
