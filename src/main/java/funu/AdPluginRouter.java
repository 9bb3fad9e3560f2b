/*
 * Static helpers that look up an EventTracker for a given type through NavigationManager and pass
 * one report to one of its tracking methods. Each helper does the same null check, so a type with
 * no registered tracker quietly drops the report and never throws.
 */
package funu;

import android.content.Context;

import com.talnero.content.base.ContentItem;

import java.util.List;

import org.json.JSONObject;

public class AdPluginRouter {
    /**
     * Returns whatever NavigationManager resolves for type and EventTracker.class; this may be
     * null, which is why every caller checks.
     */
    public static EventTracker getService(String type) {
        return NavigationManager.getInstance().getService(type, EventTracker.class);
    }

    /**
     * Forwards the action and params to trackError.
     */
    public static void reportStatus(Context context, String type, String action, JSONObject params) {
        EventTracker service = getService(type);
        if (service != null) {
            service.trackError(context, action, params);
        }
    }

    /**
     * Takes no action name and forwards only params to trackSummary.
     */
    public static void reportAction(Context context, String type, JSONObject params) {
        EventTracker service = getService(type);
        if (service != null) {
            service.trackSummary(context, params);
        }
    }

    public static void reportEvent(Context context, String type, String action, JSONObject params) {
        EventTracker service = getService(type);
        if (service != null) {
            service.trackEventWithExtras(context, action, params);
        }
    }

    public static void reportEventWithLabel(Context context, String type, String action, String label, JSONObject params) {
        EventTracker service = getService(type);
        if (service != null) {
            service.trackEvent(context, action, label, params);
        }
    }

    /**
     * Same as reportEvent but also forwards the list of ContentItem to trackEventWithContents.
     */
    public static void reportEventWithItems(Context context, String type, String action, JSONObject params, List<ContentItem> list) {
        EventTracker service = getService(type);
        if (service != null) {
            service.trackEventWithContents(context, action, params, list);
        }
    }
}
