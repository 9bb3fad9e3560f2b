package funu;

import android.content.Context;

import com.talnero.content.base.ContentItem;

import java.util.List;

import org.json.JSONObject;

/**
 * Analytics hooks keyed by an event id, each with JSON properties. trackSummary takes no id.
 */
public interface EventTracker extends VideoRouterBase {
    void trackEvent(Context context, String eventId, String key, JSONObject props);

    void trackEventWithExtras(Context context, String eventId, JSONObject props);

    void trackEventWithContents(Context context, String eventId, JSONObject props, List<ContentItem> items);

    void trackSummary(Context context, JSONObject props);

    void trackError(Context context, String eventId, JSONObject props);

    /** Fills the service table that the trackers are looked up in, ahead of the first report. */
    static void init() {
        RouterRegistry.getAllServices(EventTracker.class);
    }
}
