package com.talnero.stats;

import android.content.Context;

import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;

/**
 * Stats shared by many screens: where a card sits ("list_column_position"), the network type,
 * and the common click events.
 */
public class CommonStats {
    /** The place of a card as "first_column_position", e.g. "feed_2_7". */
    public static String build(Object first, int column, Object position) {
        return first + "_" + column + "_" + position;
    }

    public static String buildPosition(Object listId, int column, int position) {
        return build(listId, column, position);
    }

    public static String buildCid(Object id, int column, Object position) {
        return build(id, column, position);
    }

    public static String buildPath(Object listIndex, int column, int subIndex) {
        return build(listIndex, column, subIndex);
    }

    public static String buildCardPosition(Object loadSource, int column, int listIndex) {
        return build(loadSource, column, listIndex);
    }

    public static String getNetworkType() {
        Context context = AppContext.getContext();
        return NetUtils.getNetworkTypeName(context == null ? NetUtils.TYPE_NONE : NetUtils.getNetworkType(context));
    }

    public static String arrayToString(String[] values) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    private static void send(String eventName, String key, String value) {
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put(key, value);
        info.put("network", getNetworkType());
        StatsReporter.onEvent(AppContext.getContext(), eventName, info);
    }

    public static void reportClick(String action) {
        send("Common_Click", "action", action);
    }

    public static void collectClickEvent(String action) {
        reportClick(action);
    }

    public static void reportAction(String action) {
        send("Common_Action", "action", action);
    }

    public static void statsNetworkSettingClick(String portal) {
        send("Common_NetworkSettingClick", "portal", portal);
    }

    /** The network came back on a page that reloads; fromSetting: the user had tapped its network settings. */
    public static void statsNetworkReload(String portal, boolean fromSetting) {
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("portal", portal);
        info.put("from_setting", String.valueOf(fromSetting));
        StatsReporter.onEvent(AppContext.getContext(), "Common_NetworkReload", info);
    }

    public static void reportNaviTabs(String tabIds) {
        send("Common_NaviTabs", "tabs", tabIds);
    }
}
