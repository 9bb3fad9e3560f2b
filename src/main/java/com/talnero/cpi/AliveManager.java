/*
 * Starts SilentService and, depending on remote config, stops it again later. Every setting comes
 * from the JSON string stored under the "silent_strategy" config key. The singleton reads
 * need_stop once when it is built and keeps it in a static flag. When that flag is set,
 * startSilentService posts a StopTask on a main-thread handler, delayed by a per-portal amount.
 * stopSilentService stops the service and drops every pending callback. The static getters parse
 * the config again on each call and return a fixed default when the string is empty or is not
 * valid JSON.
 */
package com.talnero.cpi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.longevity.service.SilentService;

import org.json.JSONObject;

public class AliveManager {

    /**
     * Double-checked locking: volatile makes sure another thread never sees a partly built
     * instance.
     */
    private static volatile AliveManager instance;

    /**
     * Only the constructor writes this flag, so a need_stop change made after the singleton exists
     * is not picked up in this process.
     */
    private static volatile boolean needStop;

    /**
     * Bound to the main looper, so StopTask runs on the main thread whichever thread called
     * startSilentService.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private AliveManager() {
        needStop = isNeedStop();
    }

    /**
     * The context argument is not used to build the instance, because the constructor reads config
     * through AppContext.
     */
    public static AliveManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AliveManager.class) {
                if (instance == null) {
                    instance = new AliveManager();
                }
            }
        }
        return instance;
    }

    private void scheduleStop(Context context, String portal) {
        // Each call posts its own task. Example: config {"stop_delay_feed":30000} with portal
        // "feed" stops the service 30 s after the start.
        handler.postDelayed(new StopTask(this, context), getStopDelay(portal));
    }

    public void stopSilentService(Context context) {
        Logger.debug("CPIAliveManager", "try stop");
        try {
            Logger.debug("CPIAliveManager", "stopSilentService");
            SilentService.stop(context);
            // A null token removes every pending StopTask, so one stop cancels all other scheduled
            // stops. If SilentService.stop throws, the exception is swallowed and this line is
            // skipped.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception ignore) {

        }
    }

    /**
     * Synchronized together with the isPlaying check, so two concurrent callers cannot both start
     * the service. An already playing service returns early and schedules no new stop.
     */
    public synchronized void startSilentService(Context context, String portal) {
        Logger.debug("CPIAliveManager", "startSilentServiceAndSleep");
        if (SilentService.isPlaying()) {
            return;
        }
        try {
            SilentService.start(context);
            // If SilentService.start throws, this line is never reached and no stop is scheduled.
            if (needStop) {
                scheduleStop(context, portal);
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * 返回静音播放结束的延迟时长
     * 如果 silent_strategy 的 value 为空或无法解析，默认延迟60s
     * 如果 silent_strategy 的 value 不为空
     * 1、如果传进来的 portal为空，返回 silent_strategy 的 stop_delay 字段，如果该字段不存在，默认延迟60s
     * 2、如果传进来的 portal不为空，返回 silent_strategy 的 "stop_delay_" + portal 字段，
     *    如果该字段不存在，默认延迟60s
     */
    public static long getStopDelay(String portal) {
        String value = ConfigHelper.getString(AppContext.getContext(), "silent_strategy");
        // Missing or empty config falls back to 60000 ms, which is one minute.
        if (TextUtils.isEmpty(value)) {
            return 60000L;
        }
        try {
            JSONObject json = new JSONObject(value);
            // Portal "video" reads key "stop_delay_video". An empty portal reads plain
            // "stop_delay". Either falls back to 60000 when its key is absent.
            if (TextUtils.isEmpty(portal)) return json.optLong("stop_delay", 60000L);
            else return json.optLong("stop_delay_" + portal, 60000L);
        } catch (Exception e) {
            return 60000L;
        }
    }

    /**
     * Returns true only when the config parses and screen_off_enable is true. Otherwise starts are
     * refused while the keyguard is locked.
     */
    public static boolean isScreenOffEnabled() {
        String value = ConfigHelper.getString(AppContext.getContext(), "silent_strategy");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(value);
            return json.optBoolean("screen_off_enable", false);
        } catch (Exception ignore) {
            return false;
        }
    }

    public static boolean isNeedStop() {
        String value = ConfigHelper.getString(AppContext.getContext(), "silent_strategy");
        if (TextUtils.isEmpty(value)) {
            // The default is true, so without config every started service is stopped after the
            // delay.
            return true;
        }
        try {
            JSONObject json = new JSONObject(value);
            return json.optBoolean("need_stop", true);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 判断传入的portal是否被支持
     *  1. silent_strategy 的 value 为空或无法解析，返回false
     *  2. 否则 portal为空返回true
     *  3. 否则返回 silent_strategy 中该 portal 字段对应的boolean值，字段不存在时返回false
     */
    public static boolean isPortalSupported(String portal) {
        String value = ConfigHelper.getString(AppContext.getContext(), "silent_strategy");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(value);
            // Once the config parses, an empty portal is accepted even if the JSON has no portal
            // keys at all.
            if (TextUtils.isEmpty(portal)) return true;
            else return json.optBoolean(portal, false);
        } catch (Exception ignore) {
            return false;
        }
    }
}
