package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one category's stored report items to the app's stats (SyncAndReportTask runs a pass):
 * expired items are dropped, items of one event and info are merged into one with their count,
 * sent in batches, and only the items whose batch failed stay stored for the next pass.
 */
class ReportSyncManager {
    static final int BATCH_SIZE = 20;
    static final long MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    final Context context;
    final String category;
    final ReportItemStore store;

    ReportSyncManager(Context context, String category) {
        this.context = context.getApplicationContext();
        this.category = category;
        this.store = new ReportItemStore(this.context);
    }

    /** Drops the stored items older than MAX_AGE_MILLIS. */
    void prepare() {
        List<JSONObject> items = store.load(category);
        long now = System.currentTimeMillis();
        Iterator<JSONObject> it = items.iterator();
        while (it.hasNext()) {
            if (now - it.next().optLong("time", now) > MAX_AGE_MILLIS) {
                it.remove();
            }
        }
        store.save(category, items);
    }

    List<JSONObject> loadItems() {
        return store.load(category);
    }

    /** Items of one event and info become one, its count the sum of theirs. */
    List<JSONObject> groupItems(List<JSONObject> items) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject item : items) {
            String key = item.optString("event") + "|" + item.optString("info");
            JSONObject group = groups.get(key);
            if (group == null) {
                groups.put(key, item);
            } else {
                try {
                    group.put("count", group.optInt("count", 1) + item.optInt("count", 1));
                } catch (Exception e) {
                    AppLogger.d("ReportSync", e.toString());
                }
            }
        }
        return new ArrayList<>(groups.values());
    }

    List<List<JSONObject>> splitBatches(List<JSONObject> items) {
        List<List<JSONObject>> batches = new ArrayList<>();
        for (int i = 0; i < items.size(); i += BATCH_SIZE) {
            batches.add(new ArrayList<>(items.subList(i, Math.min(items.size(), i + BATCH_SIZE))));
        }
        return batches;
    }

    /** Sends each batch's items as events with their info and count; returns the ids of a failed batch's items. */
    List<String> upload(List<List<JSONObject>> batches) {
        List<String> failedIds = new ArrayList<>();
        for (List<JSONObject> batch : batches) {
            try {
                for (JSONObject item : batch) {
                    HashMap<String, String> info = new HashMap<>();
                    JSONObject json = item.optJSONObject("info");
                    if (json != null) {
                        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            info.put(key, json.optString(key));
                        }
                    }
                    info.put("count", String.valueOf(item.optInt("count", 1)));
                    StatsReporter.onEvent(context, item.getString("event"), info);
                }
            } catch (Exception e) {
                AppLogger.d("ReportSync", "batch failed: " + e);
                for (JSONObject item : batch) {
                    failedIds.add(item.optString("id"));
                }
            }
        }
        return failedIds;
    }

    /** Keeps only the failed items stored. */
    void handleFailed(List<String> failedIds) {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject item : store.load(category)) {
            if (failedIds.contains(item.optString("id"))) {
                kept.add(item);
            }
        }
        store.save(category, kept);
    }
}
