/*
 * Fetches ad configuration from a server for a named portal, stores its fields in a key-value
 * store and reads them back. init must run first with a non-null ConfigStore.Provider, because it
 * sets the flag that sync, saveLocal and the getters all check. A sync must pass a single-flight
 * flag, a 10-second throttle and a cache-age check before syncData calls the fetcher.
 * saveRequestData then writes each field, stamps cache_data_time for the next cache-age check, and
 * refreshes the in-memory CloudConfig and CptConfig.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.AdvancePreloader;
import com.talnero.core.Settings;
import com.talnero.core.utils.device.ProcessUtils;

import org.json.JSONObject;

/** 跟服务器交互的管理类 */
public class CloudManager {

    /**
     * Set only by init. Until then sync returns false, saveLocal drops writes and the getters
     * return their defaults.
     */
    private volatile boolean initialized;
    private static volatile CloudManager instance;
    private static AtomicBoolean syncing = new AtomicBoolean(false);
    /**
     * Milliseconds of the latest app_init sync attempt. It starts at 0, so before any app_init
     * call other portals are not throttled.
     */
    private static long lastSyncTime;
    private ConfigStore.Provider configStore;
    private CloudConfigFetcher apiClient;

    private CloudManager() {}

    /** 获取 Cloud 实例 */
    public static CloudManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from each building one.
        if (instance == null) {
            // 同步
            synchronized (CloudManager.class) {
                if (instance == null) {
                    instance = new CloudManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解析json字符串
     * 
     * @param json json字符串
     * @return Map
     */
    private Map<String, String> parseJsonToMap(String json) {
        // Null or empty input, or text that is not a JSON object, gives an empty map. optString
        // turns every value into text, so {"a":1,"b":{"c":2}} maps a to "1" and b to the nested
        // object's JSON text.
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject content = new JSONObject(json);
            Iterator<String> keyIterator = content.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                map.put(key, content.optString(key));
            }
        } catch (Exception e) {
            // ignored
        }
        return map;
    }

    public void syncInBackground(final String portal) {
        // Returns at once; the work runs in a TrackSendTask given this manager, the label
        // Cloud.sync and the portal.
        TaskBase.execute(new TrackSendTask(this, "Cloud.sync", portal));
    }

    /** 中台配置请求 */
    private boolean syncData(final Context context, final String portal) {
        try {
            AppLogger.debug("Cloud.Manager", "#syncData portal = " + portal);
            // A null reply returns false without touching stored data, and any exception from the
            // fetch is logged and reported as false.
            final JSONObject json = apiClient.fetchConfig(context, portal);
            if (json != null && !TextUtils.isEmpty(json.toString())) {
                AppLogger.debug("Cloud.Manager", "#syncData success and request json = " + json.toString());
                saveRequestData(context, json);
                return true;
            }
        } catch (Exception e) {
            AppLogger.error("Cloud.Manager", "#syncData:", e);
        }
        return false;
    }

    public void init(ConfigStore.Provider configStore) {
        if (configStore == null) return;
        this.configStore = configStore;
        apiClient = new CloudConfigFetcher();
        initialized = true;
        // 读取本地缓存在内存中
        CloudConfig.parseGameAd();
        AppLogger.info("Cloud.Manager", "#init local cache = " + CloudConfig.getGameAd());
    }

    public boolean syncPortal(final Context context, final String portal) {
        return sync(context, portal, false);
    }

    public boolean sync(final Context context, final String portal, boolean isForce) {
        boolean hasAdConfig = CloudConfig.hasGameAd();
        AppLogger.debug(
                "Cloud.Manager",
                "sync portal = "
                        + portal
                        + "; isInit = "
                        + initialized
                        + "; isSyncing = "
                        + syncing
                        + "; sAppInitSyncTime = "
                        + lastSyncTime
                        + "; isForceRefresh = "
                        + isForce
                        + "; CloudConfig.hasGameAd() = "
                        + hasAdConfig
                        + "; process = "
                        + ProcessUtils.getProcessName(context));
        if (!initialized) {
            return false;
        }
        // compareAndSet checks and sets the flag in one step, so only one thread can pass.
        if (!syncing.compareAndSet(false, true)) {
            return false;
        }
        // app_init always passes this check and restarts the 10-second window, even if the sync
        // then stops at the cache check. Example: app_init at T and another portal at T+4000 ms
        // gives 4000 < 10000, so false is returned without a fetch.
        if (TextUtils.equals("app_init", portal)) {
            lastSyncTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastSyncTime < 10000) { // 防止多次调用，拦截10s
            // Every return after the flag was taken clears it first, or all later syncs would be
            // refused.
            syncing.set(false);
            return false;
        }
        // A forced sync, or one with no ad config in memory, always goes on to fetch.
        if (!isForce && hasAdConfig) {
            // 本地有缓存，检测当前是否需要刷新，缓存还在有效期内不允许刷新
            if (!shouldRefresh(context)) {
                syncing.set(false);
                return false;
            }
        }

        boolean syncResult = syncData(context, portal);
        if (syncResult) {
            new Settings(context, "init").setBoolean("cloud_init", true);
        }
        AppLogger.debug("Cloud.Manager", "sync finish portal = " + portal);
        syncing.set(false);
        return syncResult;
    }

    /** 检测是否需要刷新 */
    private boolean shouldRefresh(Context context) {
        // The interval is in seconds and is made milliseconds here. With 3600 the limit is
        // 3,600,000 ms, so a cache stamped two hours ago (7,200,000 ms) is refreshed and one
        // stamped 30 minutes ago is not.
        long lastTime = new Settings(context).getLong("cache_data_time");

        boolean shouldRefresh = System.currentTimeMillis() - lastTime > CloudConfig.getUpdateInterval() * 1000L;

        AppLogger.debug(
                "Cloud.Manager",
                "isShouldRefresh()  -> cacheTimeInterval = "
                        + (System.currentTimeMillis() - lastTime)
                        + " ,UpdateInterval = "
                        + CloudConfig.getUpdateInterval() * 1000L
                        + ",isShouldRefresh =  "
                        + shouldRefresh);
        return shouldRefresh;
    }

    /** 保存请求数据 */
    private void saveRequestData(Context context, JSONObject json) {
        try {
            // A missing update_interval is stored as "0" because optLong returns 0; the whole
            // reply is also kept as game_ad.
            saveLocal(context, "ad", "config_version", json.optString("config_version"));
            saveLocal(context, "ad", "token", json.optString("token"));
            saveLocal(
                    context, "ad", "update_interval", String.valueOf(json.optLong("update_interval")));
            saveLocal(context, "ad", "layer_config", json.optString("layer_config"));
            saveLocal(context, "ad", "omc_app_key", json.optString("omc_app_key"));
            saveLocal(context, "ad", "game_ad", json.toString());
            // An absent or unparsable common_config yields an empty map and writes nothing to that
            // category.
            Map<String, String> dynamicConfig = parseJsonToMap(json.optString("common_config"));
            if (dynamicConfig.size() > 0) {
                for (Map.Entry<String, String> entry : dynamicConfig.entrySet()) {
                    saveLocal(context, "common_config", entry.getKey(), entry.getValue());
                }
            }
            // Stamped only after all the writes. If an earlier step throws, the catch skips this
            // stamp and the in-memory updates, so the cache age still counts from the previous
            // save.
            new Settings(context).setLong("cache_data_time", System.currentTimeMillis());
            AdColonyConfigHelper.saveAdColonyIds(context, json);
            // 更新内存中的配置
            CloudConfig.parseUnitIdMapping(json);
            handleCptAndOffline(json);
        } catch (Exception e) {
            AppLogger.error("Cloud.Manager", "#saveRequestData:", e);
        }
    }

    public void saveLocal(Context context, String category, String key, String value) {
        if (initialized) {
            configStore.putString(context, key, value, category);
        }
    }

    /**
     * Reads through the ContextHolder context. Before init the default comes back without touching
     * the store, and the two getters below do the same.
     */
    public String getString(String key) {
        return initialized ? configStore.getString(ContextHolder.getContext(), key, "") : "";
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return initialized ? configStore.getString(ContextHolder.getContext(), key, defaultValue) : defaultValue;
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return initialized ? configStore.getLong(ContextHolder.getContext(), key, defaultValue) : defaultValue;
    }

    private void handleCptAndOffline(JSONObject data) {
        boolean needLoadCptAd = false;
        boolean needLoadOfflineAd = false;
        try {
            // optString gives an empty string for an absent key, so each branch runs only when its
            // section is present.
            String cptConfig = data.optString("cpt_config");
            String offlineConfig = data.optString("offline_config");
            if (!TextUtils.isEmpty(cptConfig)) {
                CptConfig.setCptConfig(data.optJSONObject("cpt_config").toString());
                needLoadCptAd = true;
            }
            if (!TextUtils.isEmpty(offlineConfig)) {
                CptConfig.setOfflineConfig(data.optJSONObject("offline_config").toString());
                needLoadOfflineAd = true;
            }
        } catch (Exception e) {
            // ignored
        }
        AppLogger.debug(
                "Cloud.Manager",
                "#handleCptAndOffline: needLoadCptAd = "
                        + needLoadCptAd
                        + "; needLoadOfflineAd = "
                        + needLoadOfflineAd);
        // A single preload covers both sections, and it runs only when at least one section
        // reached CptConfig.
        if (needLoadCptAd || needLoadOfflineAd) {
            AdvancePreloader.preloadAfterConfigUpdate();
        }
    }
}
