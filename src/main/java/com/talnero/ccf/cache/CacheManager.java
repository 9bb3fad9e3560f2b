package com.talnero.ccf.cache;

import android.content.Context;

import com.talnero.ccf.ConfigPair;
import com.talnero.core.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * The cloud config in memory: every value of every business by key, and the AB info, loaded from
 * the local store in the background at start and reloaded after each update from the server. A
 * read before the background load has finished loads on the calling thread.
 */
public class CacheManager {
    final ABConfigStore model;
    private volatile CacheData cacheData;
    private volatile ABInfoData abInfoData;

    public CacheManager(Context context, List<ConfigPair> categories) {
        this.model = new ABConfigStore(context, categories);
    }

    public void asyncLoad(Executor executor) {
        executor.execute(new AsyncLoadCacheTask(this));
        executor.execute(new AsyncLoadABInfoTask(this));
    }

    CacheData getCache() {
        return cacheData;
    }

    synchronized void setCacheData(CacheData data) {
        cacheData = data;
    }

    ABInfoData getAbInfoCache() {
        return abInfoData;
    }

    synchronized void setAbInfoData(ABInfoData data) {
        abInfoData = data;
    }

    private synchronized CacheData cache() {
        if (cacheData == null) {
            new AsyncLoadCacheTask(this).run();
        }
        return cacheData;
    }

    public Object get(String key) {
        return cache().get(key);
    }

    public boolean contains(String key) {
        return cache().containsKey(key);
    }

    public synchronized ABInfoData getAbInfo() {
        if (abInfoData == null) {
            new AsyncLoadABInfoTask(this).run();
        }
        return abInfoData;
    }

    public long getVersion(String business) {
        return model.getVersion(business);
    }

    /**
     * The values of one business, read from the store.
     */
    public Map<String, Object> getConfigs(String business) {
        String json = model.store.get(business, null);
        try {
            return json == null ? new HashMap<String, Object>() : model.parseMap(json);
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /**
     * Stores the values that the server sent for each business (an object of "version" and
     * "configs"), then reloads the cache.
     */
    public void update(JSONObject businesses) {
        Iterator<String> names = businesses.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONObject business = businesses.optJSONObject(name);
            if (business == null || business.optJSONObject("configs") == null) {
                continue;
            }
            model.save(name, business.optLong("version"), business.optJSONObject("configs"));
        }
        reload();
    }

    public void clear(String business) {
        model.remove(business);
        reload();
    }

    private synchronized void reload() {
        setCacheData(null);
        setAbInfoData(null);
        new AsyncLoadCacheTask(this).run();
        new AsyncLoadABInfoTask(this).run();
        Logger.log("CacheManager", "reloaded " + cacheData.size() + " values");
    }
}
