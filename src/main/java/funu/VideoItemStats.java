package funu;

import com.talnero.entity.item.SZItem;
import com.talnero.stats.ItemStats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Show and click events of a video item in a list: each goes to the page's stats path (pve) with
 * the item, its position and the portal; a show is also queued with the recommend stats.
 */
public final class VideoItemStats {
    private VideoItemStats() {
    }

    public static void statsShow(SZItem item, String position, long time, String pve, String portal,
                                 String extra) {
        ItemStats.reportContentShow(item, position, time);
        StatsReporter.reportShow(pve, "video", buildExtras(item, position, time, portal, extra));
    }

    public static void statsClick(SZItem item, String position, long time, String action, String pve,
                                  String portal, String extra) {
        StatsReporter.reportClick(pve, "video", action, buildExtras(item, position, time, portal, extra));
    }

    private static Map<String, String> buildExtras(SZItem item, String position, long time, String portal,
                                                   String extra) {
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("item_id", item.getId());
        extras.put("position", position);
        extras.put("portal", portal);
        extras.put("at", String.valueOf(time));
        if (extra != null) {
            extras.put("extra", extra);
        }
        return extras;
    }
}
