package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.reserve.db.ReserveInfo;

import java.util.HashMap;

/**
 * Reports what happened to a reservation: the action taken on it and the store's result.
 */
public class ReserveStats {

    public static void collectAction(ReserveInfo info, String action, String operation) {
        HashMap<String, String> properties = properties(info);
        properties.put("action", action);
        properties.put("operation", operation);
        EventReporter.reportStat(ContextHolder.getContext(), "Reserve_Action", properties);
    }

    public static void collectResult(ReserveInfo info, boolean success, boolean replacedBooking) {
        HashMap<String, String> properties = properties(info);
        properties.put("result", String.valueOf(success));
        properties.put("replaced_booking", String.valueOf(replacedBooking));
        EventReporter.reportStat(ContextHolder.getContext(), "Reserve_Result", properties);
    }

    /** Reports why a reservation's download step stopped (no URL, no storage, to the store, ...). */
    public static void record(String reason, ReserveInfo info) {
        HashMap<String, String> properties = properties(info);
        properties.put("reason", reason);
        EventReporter.reportStat(ContextHolder.getContext(), "Reserve_Download", properties);
    }

    /** Reports that a reservation's download started, with its delay after the release (ms). */
    public static void record(ReserveInfo info, long delayTime) {
        HashMap<String, String> properties = properties(info);
        properties.put("reason", "start");
        properties.put("delay", String.valueOf(delayTime));
        EventReporter.reportStat(ContextHolder.getContext(), "Reserve_Download", properties);
    }

    /**
     * Reports a choice on a list item's reservation dialog: the item, its position among the
     * items, and the button (1 ok, 2 cancel); type and step say which dialog.
     */
    public static void report(ReserveItem item, int type, int position, java.util.List items, int step, int button) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("id", item.id);
        properties.put("type", String.valueOf(type));
        properties.put("position", String.valueOf(position));
        properties.put("count", String.valueOf(items.size()));
        properties.put("step", String.valueOf(step));
        properties.put("button", String.valueOf(button));
        EventReporter.reportStat(ContextHolder.getContext(), "Reserve_Dialog", properties);
    }

    private static HashMap<String, String> properties(ReserveInfo info) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("business_id", info.businessId);
        properties.put("pkg", info.packageName);
        properties.put("status", String.valueOf(info.status));
        properties.put("portal", info.portal);
        return properties;
    }
}
