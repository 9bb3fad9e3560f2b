package funu;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * ReportSyncManager's items, one JSON array per category in the app's preferences.
 */
class ReportItemStore {
    private final SharedPreferences prefs;

    ReportItemStore(Context context) {
        prefs = context.getSharedPreferences("report_sync", Context.MODE_PRIVATE);
    }

    List<JSONObject> load(String category) {
        List<JSONObject> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(category, "[]"));
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            AppLogger.d("ReportSync", "bad items: " + e);
        }
        return items;
    }

    void save(String category, List<JSONObject> items) {
        prefs.edit().putString(category, new JSONArray(items).toString()).apply();
    }
}
