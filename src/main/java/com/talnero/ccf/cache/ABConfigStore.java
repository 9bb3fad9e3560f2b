package com.talnero.ccf.cache;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ccf.ConfigPair;
import com.talnero.core.Settings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local store of the cloud config: one JSON object of values per business, with its version,
 * in the "cloud_config" settings.
 */
public class ABConfigStore {
    final Settings store;
    private final List<ConfigPair> categories;
    private volatile BusinessData businessData = new BusinessData();

    public ABConfigStore(Context context, List<ConfigPair> categories) {
        this.store = new Settings(context, "cloud_config");
        this.categories = categories;
    }

    String getVersionKey(String business) {
        return business + "_version";
    }

    /**
     * Values that are JSON objects or arrays stay as their JSON text.
     */
    Map<String, Object> parseMap(String json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value == JSONObject.NULL) {
                continue;
            }
            map.put(key, value instanceof JSONObject || value instanceof org.json.JSONArray ? value.toString() : value);
        }
        return map;
    }

    public BusinessData getBusinessData() {
        return businessData;
    }

    /**
     * Reads every business of the categories and "ab_info" at once, one thread each.
     */
    CacheData loadAllCache() {
        BusinessData business = new BusinessData();
        CacheData cache = new CacheData();
        CountDownLatch latch = new CountDownLatch(categories.size() + 1);
        ExecutorService executor = Executors.newFixedThreadPool(Math.min(categories.size() + 1, 4));
        for (ConfigPair category : categories) {
            executor.execute(new LoadConfigTask(this, category, business, cache, latch));
        }
        executor.execute(new LoadConfigTask(this, new ConfigPair("ab_info", ConfigPair.TYPE_REMOTE), business, cache, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        executor.shutdown();
        businessData = business;
        return cache;
    }

    ABInfoData loadAllABInfo() {
        ABInfoData data = new ABInfoData();
        String json = store.get("ab_info", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                data.putAll(parseMap(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Replaces the stored values of one business and its version.
     */
    void save(String business, long version, JSONObject values) {
        store.set(business, values.toString());
        store.setLong(getVersionKey(business), version);
    }

    long getVersion(String business) {
        return store.getLong(getVersionKey(business));
    }

    void remove(String business) {
        store.remove(business);
        store.remove(getVersionKey(business));
    }
}
