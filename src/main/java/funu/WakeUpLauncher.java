package funu;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WakeUpLauncher {
    /**
     * Used when config has no "friend_process_info": one entry with at most 10 successes and 20
     * attempts per day, 30 minutes apart, foreground allowed, idle not.
     */
    private static String DEFAULT_PROCESS_INFO = "{\"process_info\":[{\"action\": \"com.talnero.intent.action.FRIEND\",\"pkgName\": \"com.lenovo.anyshare.gps\",\"extraInfo\": {\"source\": \"\"},\"startPkgFoundNoResult\": true,\"maxSucCount\": 10,\"maxCount\": 20,\"minVersionCode\": 0,\"intervalTime\": 30,\"foregroundOpen\":true,\"idleOpen\":false}]}";

    /**
     * Runs the attempt on TaskExecutor instead of the calling thread; only idle-open configs take
     * this path.
     */
    private static void startInBackground(Context context, FriendProcessConfig config, String source, boolean autoStart) {
        TaskExecutor.execute(new StarterHost(context, config, source, autoStart));
    }

    /**
     * Tries each config entry in order. A missing or empty array does nothing, and a JSON error
     * abandons the remaining entries after logging.
     */
    public static void startAllFriendProcesses(Context context, String source, boolean autoStart) {
        String info = ConfigHelper.getString(context, "friend_process_info", DEFAULT_PROCESS_INFO);
        Logger.info("FriendStarter", "friend_process_info is " + info);
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject obj = new JSONObject(info);
                JSONArray arr = obj.optJSONArray("process_info");
                if (arr != null && arr.length() > 0) {
                    for (int idx = 0; idx < arr.length(); idx++) {
                        JSONObject item = (JSONObject) arr.get(idx);
                        startProcessIfAllowed(context, new FriendProcessConfig(item), source, autoStart);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so two callers cannot both pass the interval and count checks before either
     * updates the store. A null context or config is ignored.
     */
    static synchronized void tryStartProcess(Context context, boolean background, FriendProcessConfig config, String source, boolean autoStart) {
        if (context != null && config != null) {
            long now = System.currentTimeMillis();
            long last = FriendProcessStore.getStartTime();
            long diff = now - last;
            long intervalMs = getIntervalMillis(config.getIntervalTime());
            // Math.abs also blocks a last start time up to one interval in the future, as after
            // the clock is moved back.
            if (Math.abs(diff) <= intervalMs) {
                FriendStartReporter.report(context, background, config.getPkgName(), false, "failed_less_than_interval_time");
            } else {
                // Counts are daily: if the last start was on another day, both counters are reset
                // before the limits are read.
                if (!FirstLaunchChecker.isSameDay(FriendProcessStore.getStartTime())) {
                    clearCountData();
                }

                boolean beforeMaxCount = true;
                if (FriendProcessStore.getStartSuccessCount() >= config.getMaxSucCount()) {
                    beforeMaxCount = false;
                }

                boolean countBefore = true;
                if (FriendProcessStore.getStartCount() >= config.getMaxCount()) {
                    countBefore = false;
                }

                if (beforeMaxCount && countBefore) {
                    sendStartIntent(context, background, config.getAction(), config.getPkgName(), config.getExtraInfo(), source, autoStart);
                } else {
                    // Each exceeded limit is reported on its own, so one attempt can produce two
                    // failure reports.
                    if (!beforeMaxCount) {
                        FriendStartReporter.report(context, background, config.getPkgName(), false, "failed_max_success_count");
                    }

                    if (!countBefore) {
                        FriendStartReporter.report(context, background, config.getPkgName(), false, "failed_max_start_count");
                    }
                }
            }
        }
    }

    /**
     * Entries failing checkInstalled are skipped without a report. In the background every entry
     * is tried; in the foreground only with foregroundOpen set, and idleOpen moves the attempt off
     * this thread.
     */
    private static void startProcessIfAllowed(Context context, FriendProcessConfig config, String source, boolean autoStart) {
        if (config.checkInstalled(context, ForegroundChecker.isBackground())) {
            if (ForegroundChecker.isBackground()) {
                Logger.info("FriendStarter", "start friend process in background");
                tryStartProcess(context, true, config, source, autoStart);
            } else if (config.isForegroundOpen()) {
                if (config.isIdleOpen()) {
                    startInBackground(context, config, source, autoStart);
                } else {
                    tryStartProcess(context, false, config, source, autoStart);
                    Logger.info("FriendStarter", "start friend process in foreground");
                }
            } else {
                FriendStartReporter.report(context, false, config.getPkgName(), false, "failed_foreground_not_open");
            }
        }
    }

    private static void sendStartIntent(Context context, boolean background, String action, String pkgName, Map<String, String> extraInfo, String source, boolean autoStart) {
        Logger.info("FriendStarter", "start friend process: action is " + action);
        Logger.info("FriendStarter", "start friend process: pkgName is " + pkgName);
        // Nothing is sent, counted or timed unless action, package and at least one extra exist,
        // so an entry with empty extraInfo never starts anything.
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(pkgName) && extraInfo != null && extraInfo.size() != 0) {
            Intent intent = new Intent(action);
            intent.setPackage(pkgName);
            // 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, letting the intent reach a package in
            // the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            Iterator iterator = extraInfo.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry e = (Entry) iterator.next();

                // An empty "source" extra is filled with this app's package name, prefixed by
                // source and "#" when one is given, e.g. "abc#" plus the package name.
                if (!"source".equals(e.getKey()) || !TextUtils.isEmpty((CharSequence) e.getValue())) {
                    intent.putExtra((String) e.getKey(), (String) e.getValue());
                } else if (TextUtils.isEmpty(source)) {
                    intent.putExtra((String) e.getKey(), context.getPackageName());
                } else {
                    intent.putExtra((String) e.getKey(), source + "#" + context.getPackageName());
                }

                Logger.info("FriendStarter", "start friend process: extraKey is " + (String) e.getKey() + ", value is " + (String) e.getValue());
            }

            try {
                ComponentName componentName = context.getApplicationContext().startService(intent);
                // Success only when the started service belongs to the requested package, compared
                // ignoring case.
                if (componentName != null && !TextUtils.isEmpty(componentName.getPackageName()) && componentName.getPackageName().equalsIgnoreCase(pkgName)) {
                    FriendProcessStore.setStartSuccessCount(FriendProcessStore.getStartSuccessCount() + 1);
                    FriendStartReporter.report(context, background, pkgName, true, "");
                    Logger.info("FriendStarter", "Start friend process success, pkgName is " + pkgName);
                } else {
                    startShadowContentProvider(context);
                    FriendStartReporter.report(context, background, pkgName, false, "failed_component_name");
                    Logger.info("FriendStarter", "Start friend process failed, pkgName is " + pkgName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FriendStartReporter.report(context, background, pkgName, false, "failed_start_service_exception");
                Logger.info("FriendStarter", "Start friend process failed, pkgName is " + pkgName);
            }

            // Time and count are updated after success, failure or exception alike, so failed
            // attempts also use up the interval and maxCount.
            FriendProcessStore.setStartTime(System.currentTimeMillis());
            FriendProcessStore.setStartCount(FriendProcessStore.getStartCount() + 1);
        }
    }

    private static void clearCountData() {
        Logger.info("FriendStarter", "clearCountData");
        FriendProcessStore.setStartSuccessCount(0);
        FriendProcessStore.setStartCount(0);
    }

    /**
     * Any error is swallowed; when no provider resolves, the client is null and nothing is
     * queried.
     */
    private static void startShadowContentProvider(Context context) {
        try {
            ContentResolver resolver = context.getContentResolver();
            String params = "source=" + context.getPackageName();
            Uri uri = Uri.parse("content://com.lenovo.anyshare.gps.provider.ShadowContentProvider?" + params);
            ContentProviderClient client = resolver.acquireContentProviderClient(uri);
            if (client != null) {
                client.getType(uri);
                client.release();
            }

            Logger.info("FriendStarter", "startShadowContentProvider");
        } catch (Throwable ignored) {
        }

    }

    /**
     * Minutes to milliseconds, e.g. 30 gives 1,800,000; zero or negative gives one hour. The
     * product is int, so intervalTime must stay at or below 35,791.
     */
    private static long getIntervalMillis(int intervalTime) {
        return intervalTime > 0 ? (long) (intervalTime * 60 * 1000) : 3600000L;
    }
}
