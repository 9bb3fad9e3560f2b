package com.lenovo.anyshare.help;

import android.content.Context;

import com.talnero.core.ConfigHelper;

import funu.HelpCategory;
import funu.HelpItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help categories of the cloud config's "help_categories": a JSON list of
 * {"id", "title", "description", "items": [{"id", "title", "detail"}]}, where an item's detail is its answer
 * page. No config or a broken one gives no categories.
 */
public class HelpDataLoader {
    public static List<HelpCategory> getCategories(Context context) {
        List<HelpCategory> categories = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(ConfigHelper.getString(context, "help_categories", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                HelpCategory category = new HelpCategory();
                category.id = json.getString("id");
                category.title = json.optString("title");
                category.description = json.optString("description");
                JSONArray items = json.optJSONArray("items");
                for (int j = 0; items != null && j < items.length(); j++) {
                    HelpItem item = new HelpItem();
                    item.id = items.getJSONObject(j).optString("id");
                    item.title = items.getJSONObject(j).optString("title");
                    item.detail = items.getJSONObject(j).optString("detail");
                    category.getHelpItems().add(item);
                }
                categories.add(category);
            }
        } catch (JSONException e) {
            categories.clear();
        }
        return categories;
    }
}
