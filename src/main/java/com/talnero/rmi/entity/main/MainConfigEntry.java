package com.talnero.rmi.entity.main;

import com.talnero.entity.NaviEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The navigation that the server configures: for each page ("collections" key, e.g. "m_home"),
 * its tabs in order.
 */
public class MainConfigEntry implements Serializable {
    private final Map<String, List<NaviEntity>> naviMap = new LinkedHashMap<>();

    public MainConfigEntry(JSONObject json) {
        JSONObject collections = json.optJSONObject("collections");
        if (collections == null) {
            return;
        }
        for (Iterator<String> keys = collections.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONArray array = collections.optJSONArray(key);
            List<NaviEntity> entries = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry != null) {
                    entries.add(new NaviEntity(entry));
                }
            }
            naviMap.put(key, entries);
        }
    }

    public Map<String, List<NaviEntity>> getNaviMap() {
        return naviMap;
    }
}
