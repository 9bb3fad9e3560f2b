/*
 * Requests the remote configuration. fetchConfig picks a host, builds a parameter map of app and
 * device values, posts it with up to three attempts, and returns the parsed JSON only when the
 * answer is 200 with ret_code 10000. Every exit, success or failure, reports an outcome code and
 * the elapsed milliseconds to CloudConfigStats. The static devMode flag is shared state:
 * getConfigHost fills it on first use, and buildCloudParams reads it for the debug value and to
 * decide whether to encrypt. When localConfig is set, it replaces the server body, but only after
 * a successful post.
 */
package funu;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.talnero.ads.innerapi.DevSettings;
import com.talnero.ads.innerapi.InnerServices;
import com.talnero.ads.utils.AppUtils;
import com.talnero.ads.utils.CacheSizeUtils;
import com.talnero.ads.utils.CommonUtils;
import com.talnero.ads.utils.DeviceUtils;
import com.talnero.core.Settings;
import com.talnero.core.net.HttpUtils;
import com.talnero.core.net.UrlResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfigFetcher {

    private static String LOG_TAG = "Cloud.Request";
    /**
     * Boxed so that null can mean not yet read. getConfigHost loads it once from DevSettings, and
     * buildCloudParams unboxes it, so it must be set before parameters are built.
     */
    public static Boolean devMode;
    /**
     * When non-empty, fetchConfig parses this string instead of the response body, but only after
     * a real post has returned status 200.
     */
    public static String localConfig = "";

    private static String testConfigUrl = "http://api-test.cloud.example/omc_config";
    private static String configUrl = "https://api.cloud.example/omc_config?version=1";

    private static String testAdnConfigUrl = "http://api-test.cloud.example/adn_sdk/config";
    private static String adnConfigUrl = "http://api.cloud.example/adn_sdk/config?version=1";

    /**
     * A null or empty argument keeps the current URL, so either host can be changed on its own.
     * The ADN URLs are never changed here.
     */
    public static void setConfigUrls(String configUrl, String testConfigUrl) {
        if (!TextUtils.isEmpty(configUrl)) {
            CloudConfigFetcher.configUrl = configUrl;
        }
        if (!TextUtils.isEmpty(testConfigUrl)) {
            CloudConfigFetcher.testConfigUrl = testConfigUrl;
        }
    }

    /**
     * Returns null on every failure, and scoffset is only passed through to the stats reports. For
     * example, a 503 answer is reported as "1002_503" and returns null without the body being
     * read.
     */
    public JSONObject fetchConfig(Context context, String scoffset) {
        final long startTime = SystemClock.elapsedRealtime();
        // This call must come before buildDefaultParams, because it initializes devMode, which the
        // parameter builder unboxes.
        String host = getConfigHost(context);
        String log = CacheSizeUtils.getAppId(context);
        Map<String, String> params = buildDefaultParams(context);
        if (params == null) {
            AppLogger.debug(LOG_TAG, log + "#request createCloudReqBody failed");
            CloudConfigStats.collectResult(context, "1000", scoffset,
                    SystemClock.elapsedRealtime() - startTime);
            return null;
        }
        UrlResponse response = postWithRetry(host, params);

        AppLogger.debug(LOG_TAG, log + "#getConfigsFromCloud host = " + host);
        AppLogger.verbose(LOG_TAG, log + "#getConfigsFromCloud response = " + response);
        if (response == null) {
            AppLogger.debug(LOG_TAG, "#request getUrlResponse failed");
            CloudConfigStats.collectResult(context, "1001", scoffset,
                    SystemClock.elapsedRealtime() - startTime);
            return null;
        }
        // This is the time up to the HTTP answer. The status, empty-body and parse-failure reports
        // use it; only the ret_code branches use the time measured after parsing.
        long tcosp = SystemClock.elapsedRealtime() - startTime;
        int status = response.getStatusCode();
        if (status != 200) {
            AppLogger.debug(LOG_TAG,
                    log + "#getConfigsFromCloud Get configs failed and status code = " + status);
            CloudConfigStats.collectResult(context, "1002_" + status, scoffset, tcosp);
            return null;
        }
        String jsonStr = null;
        if (TextUtils.isEmpty(localConfig)) {
            jsonStr = response.getContent();
        } else {
            jsonStr = localConfig;
        }
        if (!TextUtils.isEmpty(localConfig)) {
            AppLogger.verbose(LOG_TAG, log + "#getConfigsFromCloud from local.");
        }
        if (TextUtils.isEmpty(jsonStr)) {
            AppLogger.debug(LOG_TAG, log + "#getConfigsFromCloud The json is empty.");
            CloudConfigStats.collectResult(context, "1003", scoffset, tcosp);
            return null;
        }
        try {
            JSONObject total = new JSONObject(jsonStr);
            // optInt gives 0 when ret_code is missing or not numeric, so such a body ends in the
            // final else branch and is reported as "10007".
            int result = total.optInt("ret_code");
            tcosp = SystemClock.elapsedRealtime() - startTime;
            AppLogger.debug(LOG_TAG, log + "#getConfigsFromCloud Get configs success and result = "
                    + result);
            if (result == 10000) {
                CloudConfigStats.collectResult(context, "10000", scoffset, tcosp);
                return total;
            } else if (result == 10008) {
                CloudConfigStats.collectResult(context, "10008", scoffset, tcosp);
                // Stores the current wall-clock time under cache_data_time. The method still
                // returns null for this code.
                new Settings(context).setLong("cache_data_time",
                        System.currentTimeMillis());
            } else if (result == 10010) {
                CloudConfigStats.collectResult(context, "10010", scoffset, tcosp);
            } else {
                CloudConfigStats.collectResult(context, "10007", scoffset, tcosp);
            }
            return null;
        } catch (Exception e) {
            AppLogger.debug(LOG_TAG, "Exception = " + e);
            CloudConfigStats.collectResult(context, "1004", scoffset,
                    tcosp);
        }
        return null;
    }

    /**
     * Makes up to three posts, and only an IOException triggers a retry; any other exception
     * propagates to the caller. After a failed attempt it sleeps for a random 0 to 9999 ms. An
     * interrupt during that sleep restores the thread's interrupt flag and stops retrying. Returns
     * null when no attempt produced a response.
     */
    private UrlResponse postWithRetry(String url, Map<String, String> params) {
        UrlResponse response = null;
        int attemp = 0;
        while (attemp < 3) {
            try {
                // Both timeouts passed to HttpUtils.post are 30 * 1000 = 30000 ms.
                response = HttpUtils.post(url, params, 30 * 1000, 30 * 1000);
                break;
            } catch (IOException e) {
                attemp++;
                AppLogger.warn(LOG_TAG,
                        "doRetryPost(): URL: " + url + ", Retry count:" + attemp + " and exception:"
                                + e.toString());
                try {
                    Thread.sleep(new Random(System.currentTimeMillis()).nextInt(10000));
                } catch (InterruptedException exception) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return response;
    }

    private Map<String, String> buildDefaultParams(Context context) {
        return buildCloudParams(context, "");
    }

    /**
     * The result map holds a single entry, "params", whose value is a JSON string. An empty portal
     * falls back to the app id. Outside dev mode the plain JSON is encrypted and wrapped as {"s":
     * encrypted}. An empty encryption result, or any exception while gathering values, returns
     * null, which fetchConfig treats as a failed build.
     */
    public static Map<String, String> buildCloudParams(Context context, String portal) {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject postParams = new JSONObject();

        try {
            Resources resources = context.getResources();
            postParams.put("app_pkg", CacheSizeUtils.getPackageName(context));
            postParams.put("app_id", TextUtils.isEmpty(portal) ? CacheSizeUtils.getAppId(context)
                    : portal);
            postParams.put("app_ver", CacheSizeUtils.getAppVersion(context));
            postParams.put("sdk_ver", CacheSizeUtils.getSdkVersionName());
            postParams.put("sdk_ver_c", CacheSizeUtils.getSdkVersionCode());

            postParams.put("is_plat_app", AppUtils.isPlatApp());
            postParams.put("release_channel", CacheSizeUtils.getReleaseChannel());
            postParams.put("uid", CacheSizeUtils.getUserId());
            postParams.put("config_version", CloudConfig.getConfigVersion());

            postParams.put("geo", buildGeoInfo());

            postParams.put("device_id", DeviceUtils.getDeviceId(context));
            Labeled beylaInfo = InnerServices.beyla.getBeylaInfo();
            // The label is sent only when the service returns info; otherwise that key is absent
            // from the body.
            if (beylaInfo != null) {
                postParams.put("beyla_id", beylaInfo.getLabel());
            }
            postParams.put("android_id", DeviceUtils.getAndroidId(context));
            postParams.put("gaid", DeviceUtils.getGaid(context));
            postParams.put("sim_country", CommonUtils.getSimCountry(context));
            postParams.put("os_type", "android");
            postParams.put("os_version", Build.VERSION.SDK_INT);
            postParams.put("screen_width", resources.getDisplayMetrics().widthPixels);
            postParams.put("screen_height", resources.getDisplayMetrics().heightPixels);
            postParams.put("brand", Build.BRAND);
            postParams.put("manufacturer", Build.MANUFACTURER);
            postParams.put("device_model", Build.MODEL);
            postParams.put("country", resources.getConfiguration().locale.getCountry());
            postParams.put("timezone", DeviceUtils.getTimeZone());
            postParams.put("lang", resources.getConfiguration().locale.getLanguage());
            postParams.put("dpi", resources.getDisplayMetrics().densityDpi);
            postParams.put("sim_count", DeviceUtils.getSimCount(context));
            postParams.put("sim_active_cnt", DeviceUtils.getActiveSimCount(context));
            postParams.put("ts", System.currentTimeMillis());
            postParams.put("ram_avail_size", DeviceUtils.getAvailableRam(context));
            postParams.put("ram_total_size", DeviceUtils.getTotalRam());
            postParams.put("device_cpu_abi", Build.CPU_ABI);
            postParams.put("token", CloudConfig.getToken());
            postParams.put("debug", devMode ? 1 : 0);
            AppLogger.debug(LOG_TAG, "createCloudReqBody postParams = " + postParams.toString());
            if (!devMode) {
                String encoded = ParamsEncryptor.encrypt(postParams.toString());
                if (TextUtils.isEmpty(encoded)) {
                    return null;
                }
                postParams = new JSONObject();
                postParams.put("s", encoded);
            }
        } catch (Exception e) {
            AppLogger.debug(LOG_TAG, "error = " + e);
            return null;
        }
        params.put("params", postParams.toString());
        AppLogger.debug(LOG_TAG, "createCloudReqBody encoded postParams = " + params.toString());
        return params;
    }

    /**
     * There are four outcomes: dev mode or not, crossed with whether both the ADN SDK flag and its
     * config flag are on. For example, dev mode with the ADN config off returns testConfigUrl.
     */
    private String getConfigHost(Context context) {
        if (devMode == null) {
            devMode = DevSettings.isDevMode(context);
            AppLogger.debug(LOG_TAG, "#getConfigHost init isDevMode = " + devMode);
        }
        if (devMode) {
            if (AppUtils.isAdnSdk() && AppUtils.isAdnConfigEnabled()) {
                return testAdnConfigUrl;
            }
            return testConfigUrl;
        } else {
            if (AppUtils.isAdnSdk() && AppUtils.isAdnConfigEnabled()) {
                return adnConfigUrl;
            }
            return configUrl;
        }
    }

    /**
     * Latitude and longitude are added only when a location exists. Float.valueOf throws
     * NumberFormatException on non-numeric text, and buildCloudParams' catch turns that into a
     * null result. The station value is always put.
     */
    private static JSONObject buildGeoInfo() throws JSONException {
        JSONObject geoParams = new JSONObject();
        Pair<String, String> location = ActionRouter.getInstance().getLocation();
        if (location != null) {
            geoParams.put("lat", Float.valueOf(location.first));
            geoParams.put("lon", Float.valueOf(location.second));
        }
        geoParams.put("station", StationHelper.getStation());
        return geoParams;
    }

}
