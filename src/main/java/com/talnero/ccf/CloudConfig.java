package com.talnero.ccf;

import android.content.Context;
import android.os.SystemClock;

import com.talnero.ccf.cache.CacheManager;
import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud config: values by key from the local store, in memory, refreshed from the server
 * ("cloud_config") in the background. The app reads it through ConfigHelper. A refresh asks for
 * the remote businesses with the versions the store holds; the server answers the businesses
 * that changed, each as {"version", "configs"}, and the store and cache take them over.
 */
public class CloudConfig implements ConfigHelper.ConfigSource {
    private static final String TAG = "CloudConfig";
    private static final long MIN_INTERVAL = 10 * 1000L;
    private static volatile CloudConfig sInstance;

    private final ConfigEventDispatcher dispatcher = new ConfigEventDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicBoolean updating = new AtomicBoolean(false);
    private volatile CacheManager cacheManager;
    private volatile List<ConfigPair> categories;
    private volatile String category;
    private volatile long lastUpdateTime;

    CloudConfig() {
    }

    public static CloudConfig getInstance() {
        if (sInstance == null) {
            synchronized (CloudConfig.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    /** A value by key, read as ConfigHelper reads it (the ad settings read it so); null when absent. */
    public static String getString(Context context, String key) {
        return ConfigHelper.getString(context, key);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return ConfigHelper.getBoolean(context, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return ConfigHelper.getLong(context, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return ConfigHelper.getInt(context, key, defaultValue);
    }

    /**
     * Loads the local store in the background; reads before it has finished load it at once.
     */
    public void init(Context context, List<ConfigPair> categories) {
        this.categories = categories;
        cacheManager = new CacheManager(context, categories);
        cacheManager.asyncLoad(executor);
    }

    public boolean isInited() {
        return cacheManager != null;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void update(Context context, String portal) {
        checkUpdate(context, portal);
    }

    /**
     * Refreshes in the background, unless a refresh is running or one ended less than ten
     * seconds ago.
     */
    public void checkUpdate(final Context context, final String portal) {
        if (!isInited() || SystemClock.elapsedRealtime() - lastUpdateTime < MIN_INTERVAL && lastUpdateTime != 0) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                refresh(context, portal);
            }
        });
    }

    /**
     * Asks the server for the changed businesses and stores them. Returns whether it got an
     * answer.
     */
    public boolean refresh(Context context, String portal) {
        if (!isInited() || !updating.compareAndSet(false, true)) {
            return false;
        }
        long start = SystemClock.elapsedRealtime();
        try {
            JSONObject versions = new JSONObject();
            for (ConfigPair pair : categories) {
                if (pair.getValue() == ConfigPair.TYPE_REMOTE) {
                    versions.put(pair.getKey(), cacheManager.getVersion(pair.getKey()));
                }
            }
            versions.put("ab_info", cacheManager.getVersion("ab_info"));
            Map<String, Object> params = new HashMap<>();
            params.put("portal", portal);
            params.put("category", category);
            params.put("versions", versions);
            Object data = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "cloud_config", params);
            JSONObject businesses = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
            cacheManager.update(businesses);
            Map<String, Long> costs = new LinkedHashMap<>();
            for (java.util.Iterator<String> it = businesses.keys(); it.hasNext(); ) {
                String name = it.next();
                costs.put(name, SystemClock.elapsedRealtime() - start);
                dispatcher.dispatch(name, cacheManager.getConfigs(name));
            }
            PullResultStats.reportPullResult(context, "success", portal, SystemClock.elapsedRealtime() - start, businesses.length(), costs);
            return true;
        } catch (MobileClientException | JSONException e) {
            Logger.d(TAG, "refresh " + portal + ": " + e);
            PullResultStats.reportPullResult(context, "failed", portal, SystemClock.elapsedRealtime() - start, 0, new HashMap<String, Long>());
            return false;
        } finally {
            lastUpdateTime = SystemClock.elapsedRealtime();
            updating.set(false);
        }
    }

    @Override
    public boolean hasConfig(String key) {
        return isInited() && ("ab_info".equals(key) || cacheManager.contains(key));
    }

    /**
     * The value as the store holds it (a String, Number or Boolean), or null; under "ab_info",
     * the AB info as JSON text.
     */
    @Override
    public Object getValue(String key) {
        if (!isInited()) {
            return null;
        }
        return "ab_info".equals(key) ? new JSONObject(cacheManager.getAbInfo()).toString() : cacheManager.get(key);
    }

    public Map<String, Object> getConfigs(String business) {
        return isInited() ? cacheManager.getConfigs(business) : new HashMap<String, Object>();
    }

    public void clear(String business) {
        if (isInited()) {
            cacheManager.clear(business);
        }
    }

    public ConfigEventDispatcher getDispatcher() {
        return dispatcher;
    }
}
