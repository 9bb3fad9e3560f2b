/*
 * Constructs Settings objects for a fixed list of store names once InitLotusTask has run, and
 * discards each instance. The only effect is whatever the Settings constructor performs.
 */
package com.renvelix.app.launch.task;

import com.talnero.core.Settings;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.ActionRunnable;

import java.util.ArrayList;
import java.util.List;

public class PreloadSettingTask extends AsyncTaskJob {

    @Override
    public List<Class<? extends ActionRunnable>> dependsOn() {
        List<Class<? extends ActionRunnable>> list = new ArrayList<>(1);
        list.add(InitLotusTask.class);
        return list;
    }

    @Override
    public void run() {
        // No instance is kept; only construction matters, and the constructors run in the order
        // listed.
        new Settings(context, "beyla_settings");
        new Settings(context, "cloud_config");
        new Settings(context, "background_worker");
        new Settings(context, "prefs_wake_up");
        new Settings(context, "utm_source");
        new Settings(context, "Gcm");
        new Settings(context, "prefs_wake_up");
        new Settings(context, "KeepLive");
        new Settings(context, "upgrade_setting");
        new Settings(context, "dns_cache_list");
        new Settings(context, "function_duration");
        new Settings(context, "UserException_settings");
    }
}
