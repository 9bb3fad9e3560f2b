/*
 * Reads ad placement settings from the cloud config held by CloudManager, with a fallback bundled
 * as an asset. Layer config is a JSON array of objects with pos_id and ad_type. getLayerConfigJson
 * picks the cloud layer_config first, then the layer_config array inside the default layer JSON,
 * then empty. The default layer exists only after initDefaultLayer has run, and it is loaded only
 * when no game_ad config exists. parseUnitIdMapping rebuilds the shared space mapping table from a
 * game_ad style JSON.
 */
package funu;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.text.TextUtils;

import com.talnero.ads.utils.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfig {
    private static final String TAG = "AD.CloudConfig";
    /**
     * Replaced only under its own lock by parseUnitIdMapping, where entries keyed by space name
     * are swapped in.
     */
    private static final HashMap<String, SpaceMappingInfo> spaceMappings = new HashMap<>();
    /**
     * Empty until loadDefaultLayer reads the asset; stays empty if the asset is missing or
     * unreadable.
     */
    private static String defaultLayerJson = "";

    public static boolean hasLayerConfig(Context context, String key) {
        String layerConfig = getLayerConfigJson();
        if (!TextUtils.isEmpty(layerConfig)) {
            try {
                JSONArray configArray = new JSONArray(layerConfig);
                for (int i = 0; i < configArray.length(); i++) {
                    // Matches when pos_id is a substring of key, so key "feed_banner_2" matches
                    // pos_id "feed_banner"; the first matching entry wins.
                    if (key.contains(configArray.getJSONObject(i).opt("pos_id").toString())) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                // A malformed layer array yields false rather than an exception.
                AppLogger.warn(TAG, "#hasLayerConfig key = " + key + "; e = " + e);
            }
        }
        return false;
    }

    private static String getLayerConfigJson() {
        // Cloud value takes precedence; the default layer is consulted only when it is empty.
        String layerConfig = CloudManager.getInstance().getStringOrDefault("layer_config", "");
        if (!TextUtils.isEmpty(layerConfig)) {
            return layerConfig;
        }
        // The substring check avoids parsing default JSON that has no layer_config key at all.
        if (!TextUtils.isEmpty(defaultLayerJson) && defaultLayerJson.contains("layer_config")) {
            try {
                return new JSONObject(defaultLayerJson).optJSONArray("layer_config").toString();
            } catch (JSONException e) {
                AppLogger.warn(TAG, "#getLayerConfig e = " + e);
            }
        }
        return "";
    }

    /**
     * Returns the JSON text of the first layer whose pos_id is contained in key, or "" when none
     * matches or the array fails to parse.
     */
    public static String getLayerConfig(String key) {
        String layerJson = getLayerConfigJson();
        if (!TextUtils.isEmpty(layerJson)) {
            try {
                JSONArray array = new JSONArray(layerJson);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject layer = array.getJSONObject(i);
                    if (key.contains(layer.opt("pos_id").toString())) {
                        return layer.toString();
                    }
                }
            } catch (JSONException e) {
                AppLogger.warn(TAG, "#getLayerConfig key = " + key + "; e = " + e);
            }
        }
        return "";
    }

    public static String getConfigVersion() {
        return CloudManager.getInstance().getStringOrDefault("config_version", "");
    }

    public static Map<String, List<String>> getLayerIdMap() {
        // Groups pos_ids by ad_type in array order, so [{pos_id:a,ad_type:x},{pos_id:b,ad_type:x}]
        // gives {x:[a,b]}. Entries missing either field are skipped. An empty layer string throws
        // JSONException on parsing and yields an empty map.
        Map<String, List<String>> map = new ConcurrentHashMap<>();
        try {
            String layerJson = getLayerConfigJson();
            JSONArray array = new JSONArray(layerJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject layer = array.getJSONObject(i);
                String posId = layer.optString("pos_id");
                String adType = layer.optString("ad_type");
                if (!TextUtils.isEmpty(posId) && !TextUtils.isEmpty(adType)) {
                    List<String> posIds = map.get(adType);
                    if (posIds == null) {
                        posIds = new ArrayList<>();
                    }
                    posIds.add(posId);
                    map.put(adType, posIds);
                }
            }
        } catch (JSONException e) {
            AppLogger.warn(TAG, "#getLayerIdMap e = " + e);
        }
        return map;
    }

    public static long getUpdateInterval() {
        // The default of 1800 is used when the key is absent.
        return CloudManager.getInstance().getLongOrDefault("update_interval", 1800L);
    }

    public static boolean hasGameAd() {
        // Only presence matters: any non-empty game_ad string counts.
        return !TextUtils.isEmpty(CloudManager.getInstance().getString("game_ad"));
    }

    public static boolean shouldUseDefaultLayer() {
        // The bundled layer is used only when the cloud has no game_ad and the asset has been
        // loaded.
        return TextUtils.isEmpty(getGameAd()) && !TextUtils.isEmpty(defaultLayerJson);
    }

    /**
     * Parse errors are logged at debug level and leave the existing mapping table untouched.
     */
    public static void parseGameAd() {
        try {
            String gameAdJson = getGameAd();
            if (!TextUtils.isEmpty(gameAdJson)) {
                parseUnitIdMapping(new JSONObject(gameAdJson));
            }
        } catch (JSONException e) {
            AppLogger.debug(TAG, "#getMappingSpace e =" + e);
        }
    }

    public static String getGameAd() {
        return CloudManager.getInstance().getStringOrDefault("game_ad", "");
    }

    public static String getToken() {
        return CloudManager.getInstance().getStringOrDefault("token", "");
    }

    public static String getAppKey(String sourceKey) {
        try {
            String configKey = CloudManager.getInstance().getStringOrDefault("omc_app_key", "");
            if (!TextUtils.isEmpty(configKey)) {
                // The key is lowercased with Locale.US, so device locales such as Turkish cannot
                // change letters like "I"; optString returns "" for a missing source.
                return new JSONObject(configKey).optString(sourceKey.toLowerCase(Locale.US));
            }
        } catch (JSONException e) {
            AppLogger.warn(TAG, "#getAppKeyFromConfig sourceKey = " + sourceKey + "; e = " + e);
        }
        return "";
    }

    // Falls back to the bundled default layer only when no cloud game_ad config exists
    static void loadDefaultLayer(Context context) {
        if (!hasGameAd()) {
            defaultLayerJson = readAssetJson("default_layer", context);
            AppLogger.info(TAG, "DEFAULT_LAYER_JSON: " + defaultLayerJson);
        }
    }

    public static void initDefaultLayer(Context context) {
        if (!AppUtils.isDefaultLayerEnabled()) return;
        // On the main thread the asset read is handed to a background task; on any other thread it
        // runs inline.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            TaskBase.execute(new DefaultLayerTask(context));
        } else {
            loadDefaultLayer(context);
        }
    }

    /**
     * Opens the first root asset whose name contains fileName, so "default_layer" finds
     * "default_layer.json", or otherwise fileName itself. Lines are joined without separators,
     * which JSON tolerates. On IOException it returns what was read so far, often "".
     */
    public static String readAssetJson(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            String[] names = assetManager.list("");
            if (names != null) {
                for (String name : names) {
                    if (name.contains(fileName)) {
                        fileName = name;
                        break;
                    }
                }
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
            }
        } catch (IOException e) {
            AppLogger.warn(TAG, "#getDefaultLayerJson e = " + e);
        }
        return builder.toString();
    }

    public static void parseUnitIdMapping(JSONObject configJson) {
        AppLogger.debug(TAG, "#parseUnitIdMapping request = " + configJson);
        if (configJson != null) {
            String spaceMapStr = configJson.optString("space_map");
            if (!TextUtils.isEmpty(spaceMapStr)) {
                // Entries are collected into a local map so the shared table changes only after
                // the whole space_map parses. A missing ad_type, ppid or sid in any entry throws,
                // and the old table is kept.
                HashMap<String, SpaceMappingInfo> map = new HashMap<>();
                try {
                    JSONObject spaceMapJson = new JSONObject(spaceMapStr);
                    Iterator<String> keys = spaceMapJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject item = spaceMapJson.getJSONObject(key);
                        String adType = item.getString("ad_type");
                        String ppid = item.getString("ppid");
                        String sid = item.getString("sid");
                        SpaceMappingInfo mappingInfo = new SpaceMappingInfo(key, ppid, sid, adType);
                        AppLogger.debug(TAG, "#parseUnitIdMapping spaceMappingInfo =" + mappingInfo);
                        // Entries failing isValid are dropped without affecting the others.
                        if (mappingInfo.isValid()) {
                            map.put(key, mappingInfo);
                        }
                    }
                    // Clear and refill under the lock, so readers that synchronize on the map see
                    // either the old or the new set, never a mix.
                    synchronized (spaceMappings) {
                        spaceMappings.clear();
                        spaceMappings.putAll(map);
                        AppLogger.debug(TAG, "#parseUnitIdMapping spaceMappingInfoHashMap =" + spaceMappings);
                    }
                } catch (JSONException e) {
                    AppLogger.warn(TAG, "#parseUnitIdMapping e = " + e);
                }
            }
        }
    }
}
