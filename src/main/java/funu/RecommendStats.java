/*
 * Sends stats events for pull-recommendation notifications, keyed by cmd_id or option_id. Shown
 * and completed notifications are also forwarded to NotifyReporter. dispatchAction turns a
 * notification action string into the matching completed, cancel or click-refresh report. Every
 * report method catches its own exceptions, so a null notifyInfo or a reporting failure is dropped
 * without reaching the caller.
 */
package funu;

import android.content.Context;

import com.talnero.ccm.base.DisplayInfos;
import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class RecommendStats {

    public static void reportShowed(Context context, DisplayInfos.NotifyInfo notifyInfo) {
        try {
            // Display type 2 is skipped entirely: neither the stats event nor the NotifyReporter
            // call happens.
            if (notifyInfo.displayType == 2) {
                return;
            }
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("cmd_id", notifyInfo.cmdId);
            StatsReporter.onEventWithInfo(context, "Pull_RecommendShowed", map);
            // Runs only once the stats event is sent; if sending throws, this call is skipped as
            // well.
            NotifyReporter.reportShown(notifyInfo);
        } catch (Exception e) {
        }
    }

    public static void reportShowFailed(Context context, DisplayInfos.NotifyInfo notifyInfo) {
        try {
            // Unlike reportShowed, there is no display-type filter and no NotifyReporter call.
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("cmd_id", notifyInfo.cmdId);
            StatsReporter.onEventWithInfo(context, "Pull_RecommendShowFailed", map);
        } catch (Exception e) {
        }
    }

    public static void reportCompleted(Context context,
                                       String notificationId,
                                       String optionId,
                                       String command) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            // The notification id goes under the same cmd_id key that the shown events fill from
            // NotifyInfo.cmdId.
            map.put("cmd_id", notificationId);
            StatsReporter.onEventWithInfo(context, "Pull_RecommendCompleted", map);

            // optionId and command go only to NotifyReporter, and the enqueue is skipped if the
            // stats call above throws.
            NotifyReporter.enqueueTask(optionId, notificationId, command);
        } catch (Exception e) {
        }
    }

    public static void dispatchAction(Context context,
                                      String notificationId,
                                      String action, String optionId, String command) {
        // Putting the constant first makes a null action safe. Null or unrecognized actions report
        // nothing.
        if ("com.talnero.action.NOTIFICATION_CONFIRM".equals(action)) {
            reportCompleted(context, notificationId, optionId, command);
        } else if ("com.talnero.action.NOTIFICATION_CANCEL".equals(action)) {
            // Cancel and click-refresh pass only the notification id; optionId and command are not
            // used for them.
            reportCancel(context, notificationId);
        } else if ("com.talnero.action.NOTIFICATION_CLICK_REFRESH".equals(action)) {
            reportClickRefresh(context, notificationId);
        }
    }

    public static void reportClickRefresh(Context context, String notificationId) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("cmd_id", notificationId);
            StatsReporter.onEventWithInfo(context, "Pull_RecommendClickRefresh", map);
        } catch (Exception e) {
        }
    }

    public static void reportCancel(Context context, String notificationId) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("cmd_id", notificationId);
            StatsReporter.onEventWithInfo(context, "Pull_RecommendCancel", map);
        } catch (Exception e) {
        }
    }

    public static void reportResult(Context context, String optionId, String result, String failedMsg) {
        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("option_id", optionId);
            map.put("result", result);
            // A null failedMsg is stored as a null value rather than being left out.
            map.put("failed_msg", failedMsg);
            StatsReporter.onEventWithInfo(context, "Pull_RecommendResult", map);
        } catch (Exception e) {
        }
    }
}
